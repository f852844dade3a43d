/* Stand-in for Forge (no registry here serves it): a player drops a stack already taken from the inventory. */
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class ItemTossEvent extends Event {

    private final ItemEntity item;
    private final Player jogador;

    public ItemTossEvent(ItemEntity item, Player jogador) {
        this.item = item;
        this.jogador = jogador;
    }

    public ItemEntity getEntity() {
        return item;
    }

    public Player getPlayer() {
        return jogador;
    }
}
