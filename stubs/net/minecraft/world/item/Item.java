// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public FoodProperties getFoodProperties() {
        return properties.food;
    }

    /** use: a food item is started to be eaten when the player can eat it. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        FoodProperties food = properties.food;
        // A food the player can't eat gives PASS, where Minecraft gives FAIL; Minecraft also lets
        // invulnerable players eat when full.
        if (food == null || !(food.canAlwaysEat() || player.m_36324_().m_38702_() < 20))
            return new InteractionResultHolder<>(InteractionResult.PASS, stack);
        player.m_6672_(hand);
        return new InteractionResultHolder<>(InteractionResult.CONSUME, stack);
    }

    /** finishUsingItem */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Returns the stack untouched, where Minecraft has a food eaten, feeding the entity and
        // shrinking the stack.
        return stack;
    }

    /** allowdedIn: is the item shown in that tab. */
    public boolean m_41389_(CreativeModeTab tab) {
        return tab == properties.category;
    }

    /** fillItemCategory */
    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> list) {
        if (m_41389_(tab)) list.add(new ItemStack(this));
    }

    /** getDescriptionId */
    public String m_5671_(ItemStack stack) {
        return "item." + getRegistryName().m_135827_() + "." + getRegistryName().m_135815_();
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Forge: the capabilities that every stack of this item carries. */
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return null;
    }

    public static class Properties {
        private CreativeModeTab category;
        private FoodProperties food;

        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            // The size is ignored, unlike Minecraft, which keeps it as the max stack size.
            return this;
        }

        /** tab */
        public Properties m_41491_(CreativeModeTab category) {
            this.category = category;
            return this;
        }

        /** durability */
        public Properties m_41503_(int durability) {
            return this;
        }

        /** food */
        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
