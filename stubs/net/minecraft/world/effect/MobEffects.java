// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.effect;

public class MobEffects {
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect().setRegistryName("minecraft", "slowness");
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19610_ = new MobEffect().setRegistryName("minecraft", "mining_fatigue");
}
