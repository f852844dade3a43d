/* Stand-in for Minecraft (no registry here serves it). */
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {

    private final GameProfile perfil;
    private final Inventory inventario = new Inventory();

    /**
     * Only a profile; Minecraft's constructor also takes level, position and yaw.
     */
    protected Player(GameProfile perfil) {
        this.perfil = perfil;
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return perfil;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventario;
    }
}
