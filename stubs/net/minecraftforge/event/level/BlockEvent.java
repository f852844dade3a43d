/* Stand-in for Forge (no registry here serves it): a block broken or placed. */
package net.minecraftforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no level, position or block state, which Forge's BlockEvent gives both subclasses.
 */
public class BlockEvent extends Event {

    public static class BreakEvent extends BlockEvent {

        private final Player jogador;

        public BreakEvent(Player jogador) {
            this.jogador = jogador;
        }

        public Player getPlayer() {
            return jogador;
        }
    }

    public static class EntityPlaceEvent extends BlockEvent {

        private final Entity entidade;

        public EntityPlaceEvent(Entity entidade) {
            this.entidade = entidade;
        }

        public Entity getEntity() {
            return entidade;
        }
    }
}
