// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.util;

import java.util.Random;

public class Mth {
    /** randomBetweenInclusive */
    public static int m_144928_(Random random, int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }
}
