// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES
    }
}
