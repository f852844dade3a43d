/* Stand-in for Forge (no registry here serves it): a living entity is about to take damage. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingHurtEvent extends Event {

    private final LivingEntity entidade;

    public LivingHurtEvent(LivingEntity entidade) {
        this.entidade = entidade;
    }

    public LivingEntity getEntity() {
        return entidade;
    }
}
