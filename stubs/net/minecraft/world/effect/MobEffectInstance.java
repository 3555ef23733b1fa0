// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.effect;

/**
 * Keeps only effect, duration and amplifier; the ambient, visibility, icon and hidden-effect
 * arguments and setNoCounter are ignored, unlike Minecraft.
 */
public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true, null);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon, MobEffectInstance hiddenEffect) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** setNoCounter */
    public void m_19562_(boolean noCounter) {
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    @Override
    public String toString() {
        return effect + " x" + (amplifier + 1) + ", " + duration + " ticks";
    }
}
