/* Stand-in for Minecraft (no registry here serves it). */
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
}
