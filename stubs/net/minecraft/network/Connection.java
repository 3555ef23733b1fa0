// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.network;

/** A player's network connection; the host marks the one whose far end is this process's client. */
public class Connection {
    public boolean toLocalClient;
}
