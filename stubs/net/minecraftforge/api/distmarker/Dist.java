// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
