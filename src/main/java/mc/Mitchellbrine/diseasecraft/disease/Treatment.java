/*
 * Keeps a treatment's ID and a list of symptom names it relieves, and moves that list to and from
 * an NBT compound under the key "symptoms". serializeNBT writes only the symptom list, not the ID.
 * deserializeNBT merges names into the current list rather than replacing it.
 */
package mc.Mitchellbrine.diseasecraft.disease;

import java.util.ArrayList;
import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.ITreatment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.entity.Entity;

public class Treatment implements ITreatment {

    /**
     * Null until setSymptomsRelieved or deserializeNBT supplies a list; while null, addSymptom
     * returns false without storing anything and serializeNBT writes an empty list.
     */
    private List<String> alleviatedSymptoms;
    private String ID;

    // unused placeholder fields
    private int[] DURATION_BOUNDS;
    private int duration;

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        if (this.alleviatedSymptoms != null) {
            for (String symptom : this.alleviatedSymptoms) {
                list.add(StringTag.m_129297_(symptom));
            }
        }
        tag.m_128365_("symptoms", list);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Creating the list here lets a fresh Treatment load from NBT without setSymptomsRelieved
        // being called first.
        if (this.alleviatedSymptoms == null) {
            this.alleviatedSymptoms = new ArrayList<>();
        }
        if (nbt != null && nbt.m_128441_("symptoms")) {
            ListTag list = nbt.m_128437_("symptoms",8);
            list.forEach(tag -> {
                // A name already in the list, whether from earlier calls or from an earlier entry
                // in the same tag, is skipped, so a tag holding "cough" twice adds one entry.
                if (!this.alleviatedSymptoms.contains(tag.m_7916_())) {
                    this.alleviatedSymptoms.add(tag.m_7916_());
                }
            });
        }
    }

    @Override
    public List<String> getSymptomsRelieved() {
        // Returns the stored list itself, so changes the caller makes show up in later
        // serialization.
        return alleviatedSymptoms;
    }

    @Override
    public List<String> setSymptomsRelieved(List<String> list) {
        this.alleviatedSymptoms = list;
        return list;
    }

    @Override
    public boolean addSymptom(String symptom) {
        if (alleviatedSymptoms != null) {
            return alleviatedSymptoms.add(symptom);
        }
        return false;
    }

    @Override
    public int getDuration() {
        return 0;
    }
    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void tickTreatment(Entity entity, List<String> symptoms) {

    }

    @Override
    public String getID() {
        return ID;
    }
    @Override
    public String setID(String ID) {
        this.ID = ID;
        return ID;
    }
    @Override
    public void setDurationBounds(int minBound, int maxBound) {

    }
    @Override
    public void setDurationMax(int maxBound) {

    }
}
