/* Stand-in for Forge (no registry here serves it): an event about one player. */
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Extends Event directly here, while Forge's PlayerEvent extends LivingEvent.
 */
public class PlayerEvent extends Event {

    private final Player jogador;

    public PlayerEvent(Player jogador) {
        this.jogador = jogador;
    }

    public Player getEntity() {
        return jogador;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player jogador) {
            super(jogador);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player jogador) {
            super(jogador);
        }
    }
}
