/* Stand-in for Minecraft (no registry here serves it): an entity's position. */
package net.minecraft.world.entity;

public abstract class Entity {

    private double x, y, z;

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
