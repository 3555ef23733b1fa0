/*
 * Contract for an NBT-serializable treatment with an ID, a duration and its bounds. It lists the
 * symptoms it relieves, and tickTreatment receives an entity and a symptom list.
 */
package mc.Mitchellbrine.diseasecraft.api;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.INBTSerializable;

public interface ITreatment extends INBTSerializable<CompoundTag> {

    String getID();

    String setID(String name);

    int getDuration();

    void setDuration(int duration);

    void setDurationBounds(int u, int l);

    void setDurationMax(int max);

    void tickTreatment(Entity entity, List<String> symptoms);

    List<String> getSymptomsRelieved();

    List<String> setSymptomsRelieved(List<String> symptoms);

    boolean addSymptom(String symptom);

}
