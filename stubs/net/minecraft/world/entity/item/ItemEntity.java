/* Stand-in for Minecraft (no registry here serves it): a stack lying in the world. */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {

    private final ItemStack pilha;

    public ItemEntity(ItemStack pilha) {
        this.pilha = pilha;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return pilha;
    }
}
