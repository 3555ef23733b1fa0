// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Not cancelable and no stack, unlike Forge's.
 */
public class BonemealEvent extends PlayerEvent {
    private final Level world;
    private final BlockPos pos;
    private final BlockState block;

    public BonemealEvent(Player player, Level world, BlockPos pos, BlockState block) {
        super(player);
        this.world = world;
        this.pos = pos;
        this.block = block;
    }

    public Level getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getBlock() {
        return block;
    }
}
