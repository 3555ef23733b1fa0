/*
 * Pairs the disease-list capability with a new GeneratedDiseaseList for each provider, so every
 * holder that gets a provider has its own list; IDENTIFIER names it under the mod id.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;
import mc.Mitchellbrine.diseasecraft.world.GeneratedDiseaseList;

import net.minecraft.resources.ResourceLocation;

/**
 * Gives every level its own list of generated diseases.
 */
public class DListProvider extends SerializableProvider<IGeneratedDiseaseList> {
    public static final ResourceLocation IDENTIFIER = new ResourceLocation(DiseaseCraft.MOD_ID, "disease_list");

    public DListProvider() {
        super(CapabilityManagement.DISEASE_LIST, new GeneratedDiseaseList());
    }
}
