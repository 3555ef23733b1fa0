// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** Which program this process is: the game's client or a dedicated server; the loader sets it. */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
