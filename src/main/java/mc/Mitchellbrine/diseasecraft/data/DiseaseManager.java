/*
 * Keeps the loaded disease bases in load order under their ids and resolves ids against them,
 * falling back to a level's generated list for ids that are not registered.
 */
package mc.Mitchellbrine.diseasecraft.data;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;

import net.minecraft.world.level.Level;

/**
 * The registered disease bases, by id.
 */
public class DiseaseManager {
    private final Map<String, DiseaseBase> diseases = new LinkedHashMap<>();

    void load(JsonObject json) {
        DiseaseBase base = DiseaseBase.fromJSON(json);
        // DiseaseBase.fromJSON gives null when the id or duration is missing; such a definition is
        // logged and dropped.
        if (base == null) {
            DiseaseCraft.LOGGER.error("Skipped a disease without an id or a duration: " + json);
            return;
        }
        // A known id gives back the stored base, which stays as it is.
        diseases.putIfAbsent(base.ID, base);
    }

    public DiseaseBase getDiseaseBase(String id) {
        return diseases.get(id);
    }

    /**
     * The registered base, else the one the level has generated.
     */
    public DiseaseBase getDiseaseBase(Level level, String id) {
        // A registered id wins. When the level has no disease list, this returns the registry's
        // answer, which is null for an unknown id. Otherwise it returns the first generated base
        // with that id, or null.
        if (diseases.containsKey(id) || !level.getCapability(CapabilityManagement.DISEASE_LIST).isPresent()) return diseases.get(id);
        return level.getCapability(CapabilityManagement.DISEASE_LIST).orElseThrow(() -> new NullPointerException("Disease list for a level should exist, but does not."))
                .getDiseases().stream().filter(base -> id.equals(base.ID)).findFirst().orElse(null);
    }

    /**
     * This is a live view of the map, so later loads show through it.
     */
    public Collection<DiseaseBase> getDiseases() {
        return diseases.values();
    }
}
