/*
 * Holds a list of diseases and round-trips it through a compound tag, storing each disease's own
 * serialized form as one entry of a list under the "diseases" key. The list-taking constructor and
 * getDiseases share the caller's list object itself, not a copy.
 */
package mc.Mitchellbrine.diseasecraft.world;

import java.util.ArrayList;
import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class GeneratedDiseaseList implements IGeneratedDiseaseList {

    private List<DiseaseBase> diseases;

    public GeneratedDiseaseList(List<DiseaseBase> diseaseList) {
        this.diseases = diseaseList;
    }

    public GeneratedDiseaseList() {
        this.diseases = new ArrayList<>();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (DiseaseBase base : diseases) {
            list.add(base.serializeNBT());
        }
        tag.m_128365_("diseases", list);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128441_("diseases")) {
            // Only reachable when the list-taking constructor was given null.
            if (diseases == null) {
                diseases = new ArrayList<>();
            }
            // 10 is the compound tag type id
            for (Tag dBase : nbt.m_128437_("diseases", 10)) {
                DiseaseBase base = new DiseaseBase();
                base.deserializeNBT((CompoundTag) dBase);
                // Entries are appended to any already held, so loading into a non-empty list keeps
                // the old ones too.
                diseases.add(base);
            }
        } else {
            diseases = new ArrayList<>();
        }
    }

    @Override
    public List<DiseaseBase> getDiseases() {
        return diseases;
    }
}
