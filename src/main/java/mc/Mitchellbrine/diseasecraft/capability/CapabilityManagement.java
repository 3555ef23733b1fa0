/*
 * Resolves three capability handles through Forge's token lookup, each keyed by the interface in
 * its token's type argument. SerializableProvider compares a requested capability with these by
 * identity, so every lookup has to use these same constants.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.IMedicine;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The mod's three capabilities, one for each type that DiseaseCraft.registerCaps registers.
 */
public class CapabilityManagement {
    public static final Capability<IImmuneSystem> IMMUNE_SYSTEM = CapabilityManager.get(new CapabilityToken<>(){});
    public static final Capability<IMedicine> MEDICATION = CapabilityManager.get(new CapabilityToken<>(){});
    public static final Capability<IGeneratedDiseaseList> DISEASE_LIST = CapabilityManager.get(new CapabilityToken<>(){});
}
