// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    private final LivingEntity entityLiving;

    public LivingEvent(LivingEntity entity) {
        super(entity);
        this.entityLiving = entity;
    }

    public LivingEntity getEntityLiving() {
        return entityLiving;
    }

    /** Fired each tick for every living entity. */
    public static class LivingUpdateEvent extends LivingEvent {
        /**
         * Not cancelable here, unlike Forge's LivingUpdateEvent.
         */
        public LivingUpdateEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
