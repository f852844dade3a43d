/* Stand-in for Forge (no registry here serves it). */
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class EntityItemPickupEvent extends PlayerEvent {

    public EntityItemPickupEvent(Player jogador) {
        super(jogador);
    }
}
