/* Stand-in for Minecraft (no registry here serves it): a player's inventory as a list of stacks. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    public final List<ItemStack> itens = new ArrayList<>();

    /** add */
    public boolean m_36054_(ItemStack pilha) {
        return itens.add(pilha);
    }
}
