// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack extends CapabilityProvider<ItemStack> {
    /** EMPTY: what an empty hand holds. */
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private int count = 1;
    private int damage;
    private final CompoundTag tag = new CompoundTag();

    public ItemStack(Item item) {
        this.item = item;
        gatherCapabilities(ItemStack.class, this, item == null ? null : item.initCapabilities(this, null));
    }

    /** getCount */
    public int m_41613_() {
        return count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** split: takes up to that many off this stack into a new stack. */
    public ItemStack m_41620_(int amount) {
        // The split drops damage and tag, which Minecraft copies.
        ItemStack split = new ItemStack(item);
        split.count = Math.min(amount, count);
        count -= split.count;
        return split;
    }

    /** Loads a stack saved with save. */
    public static ItemStack of(CompoundTag saved) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id"))));
        stack.damage = saved.m_128451_("Damage");
        stack.deserializeCaps(saved);
        return stack;
    }

    public CompoundTag save(CompoundTag saved) {
        // Unlike Minecraft, count and tag go unsaved; loading gives one item.
        saved.m_128359_("id", item.getRegistryName().toString());
        saved.m_128405_("Damage", damage);
        serializeCaps(saved);
        return saved;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    /** getDamageValue */
    public int m_41773_() {
        return damage;
    }

    public CompoundTag getOrCreateTag() {
        return tag;
    }
}
