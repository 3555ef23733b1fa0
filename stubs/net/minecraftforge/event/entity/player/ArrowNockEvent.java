// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Lacks Forge's hand, level and ammo check.
 */
public class ArrowNockEvent extends PlayerEvent {
    private final ItemStack bow;
    private InteractionResultHolder<ItemStack> action;

    public ArrowNockEvent(Player player, ItemStack bow) {
        super(player);
        this.bow = bow;
    }

    public ItemStack getBow() {
        return bow;
    }

    /** What the bow's use gives instead of drawing, or null to draw as usual. */
    public InteractionResultHolder<ItemStack> getAction() {
        return action;
    }

    public void setAction(InteractionResultHolder<ItemStack> action) {
        this.action = action;
    }
}
