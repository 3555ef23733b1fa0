/*
 * Holds four public static sound event fields, each null until assigned.
 */
package mc.Mitchellbrine.diseasecraft.registry;

import net.minecraft.sounds.SoundEvent;

public class SoundRegistry {

    public static SoundEvent COUGH;
    public static SoundEvent SNEEZE;
    public static SoundEvent GAG;
    public static SoundEvent BAD_COUGH;
}
