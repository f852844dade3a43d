/* Stand-in for Forge (no registry here serves it): a player drops an item. */
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class ItemTossEvent extends Event {

    private final Player jogador;

    public ItemTossEvent(Player jogador) {
        this.jogador = jogador;
    }

    public Player getPlayer() {
        return jogador;
    }
}
