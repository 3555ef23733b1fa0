// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    /** FREEZE */
    public static final DamageSource f_146701_ = new DamageSource("freeze");
    /** DROWN */
    public static final DamageSource f_19312_ = new DamageSource("drown");
    /** STARVE */
    public static final DamageSource f_19313_ = new DamageSource("starve");
    /** DRY_OUT */
    public static final DamageSource f_19324_ = new DamageSource("dryOut");

    /** msgId */
    public final String f_19326_;

    public DamageSource(String msgId) {
        this.f_19326_ = msgId;
    }

    /** getEntity: the entity that caused the damage, none for a source without one. */
    public Entity m_7639_() {
        return null;
    }
}
