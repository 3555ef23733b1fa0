/*
 * Each provider makes a new ImmuneSystem, whose constructor reads the server's blood cell setting
 * at that moment. IDENTIFIER names it under the mod id, and the exception is one shared instance.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.entity.ImmuneSystem;

import net.minecraft.resources.ResourceLocation;

/**
 * Gives every player an immune system.
 */
public class ImmuneProvider extends SerializableProvider<IImmuneSystem> {
    public static final ResourceLocation IDENTIFIER = new ResourceLocation(DiseaseCraft.MOD_ID, "immune_system");
    public static final NullPointerException IMMUNE_SYSTEM_NOT_FOUND = new NullPointerException("Immune system should exist, but does not.");

    public ImmuneProvider() {
        super(CapabilityManagement.IMMUNE_SYSTEM, new ImmuneSystem());
    }
}
