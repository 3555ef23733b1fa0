// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Dropped stacks go into a list and a disabled shield sets a flag, instead of acting on the world.
 */
public class Player extends LivingEntity {
    private static final EntityType<?> PLAYER = new EntityType<Player>().setRegistryName("minecraft", "player");
    private final FoodData foodData = new FoodData();
    public final List<ItemStack> dropped = new ArrayList<>();
    public int totalExperience;
    public boolean creative;
    public boolean shieldDisabled;

    public Player(Level level) {
        super(PLAYER, level);
    }

    /** drop: an empty stack drops nothing. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (!stack.m_41619_()) dropped.add(stack);
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** disableShield */
    public void m_36384_(boolean sprinting) {
        shieldDisabled = true;
    }

    /** causeFoodExhaustion */
    public void m_36399_(float exhaustion) {
        foodData.addExhaustion(exhaustion);
    }

    /** giveExperiencePoints */
    public void m_6756_(int points) {
        totalExperience = Math.max(totalExperience + points, 0);
    }

    /** isCreative */
    public boolean m_7500_() {
        return creative;
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE
    }
}
