/*
 * Contract for an NBT-serializable list of generated DiseaseBase entries.
 */
package mc.Mitchellbrine.diseasecraft.api;

import java.util.List;

import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IGeneratedDiseaseList extends INBTSerializable<CompoundTag> {

    List<DiseaseBase> getDiseases();

}
