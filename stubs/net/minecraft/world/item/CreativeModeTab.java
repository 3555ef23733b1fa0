// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.item;

public class CreativeModeTab {
    /** TAB_FOOD */
    public static final CreativeModeTab f_40755_ = new CreativeModeTab();
}
