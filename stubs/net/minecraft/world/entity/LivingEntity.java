// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Health, effects and held items are plain fields and maps, and nothing ticks.
 */
public class LivingEntity extends Entity {
    private float health = 20.0F;
    public final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new LinkedHashMap<>();
    public ItemStack useItem;
    public InteractionHand swingingArm;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance instance) {
        // Replaces any instance of the same effect and returns true, where Minecraft merges with
        // the existing one and can refuse it.
        activeEffects.put(instance.getEffect(), instance);
        return true;
    }

    /** getItemInHand: EMPTY for an empty hand; there is no other hand than the two. */
    public ItemStack m_21120_(InteractionHand hand) {
        if (hand == null) throw new IllegalArgumentException("Invalid hand null");
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** getMaxHealth */
    public float m_21233_() {
        return 20.0F;
    }

    /** heal */
    public void m_5634_(float amount) {
        health = Math.min(health + amount, m_21233_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) return false;
        // Takes the full amount, with no armor, invulnerability time or death handling, unlike
        // Minecraft.
        health = Math.max(health - amount, 0);
        return true;
    }

    /** jumpFromGround */
    public void m_6135_() {
        onGround = false;
    }

    /** startUsingItem: Forge first posts LivingEntityUseItemEvent.Start, which may cancel it. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, stack))) return;
        useItem = stack;
    }

    /** swing */
    public void m_6674_(InteractionHand hand) {
        swingingArm = hand;
    }
}
