/* Stand-in for Minecraft (no registry here serves it): a stack of items. */
package net.minecraft.world.item;

public class ItemStack {
}
