/*
 * Extends MobEffectInstance for disease-driven effects, which DEffect builds in its mob-effect,
 * freeze and seize cases. The seven-argument constructor passes null as the trailing
 * MobEffectInstance, and both constructors hand every argument but the player to the superclass.
 */
package mc.Mitchellbrine.diseasecraft.disease.effect;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class DiseaseMobEffect extends MobEffectInstance {
    public DiseaseMobEffect(Player player, MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(player, effect, duration, amplifier, ambient, visible, showIcon, null);
    }

    public DiseaseMobEffect(Player player,MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon, @Nullable MobEffectInstance instance) {
        super(effect, duration, amplifier, ambient, visible, showIcon, instance);
        // Every instance gets setNoCounter(true) after construction, whichever constructor is used.
        this.m_19562_(true);
    }

}
