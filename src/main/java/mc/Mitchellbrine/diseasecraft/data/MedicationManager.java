/*
 * Reads treatments from JSON into a map in load order, keeping the first of any repeated id, and
 * writes a treatment's id into a stack's medication capability.
 */
package mc.Mitchellbrine.diseasecraft.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mc.Mitchellbrine.diseasecraft.api.ITreatment;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.MedProvider;
import mc.Mitchellbrine.diseasecraft.disease.Treatment;

import net.minecraft.world.item.ItemStack;

/**
 * The treatments that medication can hold, by id.
 */
public class MedicationManager {
    private final Map<String, ITreatment> treatments = new LinkedHashMap<>();

    void load(JsonObject json) {
        Treatment treatment = new Treatment();
        // A definition without "id" throws here; the disease and effect readers log and skip in
        // that case.
        treatment.setID(json.get("id").getAsString());
        List<String> symptoms = new ArrayList<>();
        // With no "symptoms" array the treatment relieves nothing: its list is empty, not null.
        if (json.has("symptoms")) {
            for (JsonElement symptom : json.getAsJsonArray("symptoms")) symptoms.add(symptom.getAsString());
        }
        treatment.setSymptomsRelieved(symptoms);
        treatments.putIfAbsent(treatment.getID(), treatment);
    }

    public Collection<ITreatment> getTreatments() {
        return treatments.values();
    }

    public ITreatment getTreatment(String id) {
        return treatments.get(id);
    }

    /**
     * Puts the treatment into the stack's medication and gives the stack back.
     */
    public ItemStack getTreatmentStack(ItemStack stack, ITreatment treatment) {
        // Only the id is written into the stack. The same stack object is changed and returned,
        // and the shared MEDICATION_NOT_FOUND is thrown when the stack has no medication
        // capability.
        stack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(() -> MedProvider.MEDICATION_NOT_FOUND).setTreatment(treatment.getID());
        return stack;
    }
}
