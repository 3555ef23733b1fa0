// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** Forge: whether the player would get the block's drops. */
    public boolean canHarvestBlock(Level level, BlockPos pos, Player player) {
        // Ignores the player's tool: a block needing one never gives drops here.
        return !block.requiresCorrectTool;
    }
}
