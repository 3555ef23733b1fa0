// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player: the client's own player, set by the host. */
    public Player f_91074_;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
