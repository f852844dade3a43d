/* Stand-in for Forge (no registry here serves it). */
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/**
 * Keeps only the player; Forge's interact events also give hand and position.
 */
public class PlayerInteractEvent extends PlayerEvent {

    public PlayerInteractEvent(Player jogador) {
        super(jogador);
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player jogador) {
            super(jogador);
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player jogador) {
            super(jogador);
        }
    }
}
