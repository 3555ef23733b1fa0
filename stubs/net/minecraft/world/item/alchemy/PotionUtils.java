// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    /** getPotion: the potion named in the stack's "Potion" tag. */
    public static Potion m_43579_(ItemStack stack) {
        String name = stack.getOrCreateTag().m_128461_("Potion");
        // With no Potion tag this gives null; Minecraft gives Potions.EMPTY.
        return name.isEmpty() ? null : ForgeRegistries.POTIONS.getValue(new ResourceLocation(name));
    }
}
