/*
 * Contract for an NBT-serializable item capability that names one treatment.
 */
package mc.Mitchellbrine.diseasecraft.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IMedicine extends INBTSerializable<CompoundTag> {
    String getTreatment();

    String setTreatment(String name);
}
