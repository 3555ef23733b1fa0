/*
 * Backs the medication capability with a new ItemMedication for each provider.
 * MedicationManager.getTreatmentStack throws the shared MEDICATION_NOT_FOUND when a stack lacks
 * it.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import mc.Mitchellbrine.diseasecraft.api.IMedicine;
import mc.Mitchellbrine.diseasecraft.item.capability.ItemMedication;

/**
 * Gives every medication stack the treatment it holds.
 */
public class MedProvider extends SerializableProvider<IMedicine> {
    public static final NullPointerException MEDICATION_NOT_FOUND = new NullPointerException("Medication should exist, but does not.");

    public MedProvider() {
        super(CapabilityManagement.MEDICATION, new ItemMedication());
    }
}
