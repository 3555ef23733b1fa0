// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
    /** Whether the block drops only when broken with the right tool. */
    public final boolean requiresCorrectTool;

    public Block(boolean requiresCorrectTool) {
        this.requiresCorrectTool = requiresCorrectTool;
    }
}
