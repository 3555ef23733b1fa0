// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityStruckByLightningEvent extends EntityEvent {
    /**
     * Not cancelable and no bolt, unlike Forge's.
     */
    public EntityStruckByLightningEvent(Entity entity) {
        super(entity);
    }
}
