/*
 * Holds a player's disease state and advances it each tick. contractDisease checks the registry,
 * the active list and memory before it adds a generated disease and sets effect durations. onTick
 * ticks each disease, collects the symptoms their bases name, lets each treatment act on them and
 * then drops the diseases marked for removal. On the server it sends the client an update only
 * when the serialized state differs from the last one sent. serializeNBT and deserializeNBT
 * round-trip the whole state, and copy reuses them.
 */
package mc.Mitchellbrine.diseasecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DCConfigs;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.ITreatment;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.Disease;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.Treatment;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;
import mc.Mitchellbrine.diseasecraft.network.DCNetworking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * A player's immune system: blood cell count, the memory of past diseases, the active diseases and
 * the active treatments.
 */
public class ImmuneSystem implements IImmuneSystem {

    /**
     * One generator shared by every instance, used only for the starting count.
     */
    private static final Random RANDOM = new Random();

    private int bloodCellCount;
    private List<String> diseaseMemory = new ArrayList<>();
    private List<IDisease> activeDiseases = new ArrayList<>();
    private List<ITreatment> activeTreatments = new ArrayList<>();
    /**
     * Removals wait here until the end of the next onTick, which keeps activeDiseases unchanged
     * while diseases and treatments tick.
     */
    private final List<IDisease> markedForRemoval = new ArrayList<>();
    // What the client was last sent; null until the first send.
    private CompoundTag lastSent;

    public ImmuneSystem() {
        // The server's universal count, when set, replaces the random one (0 to 100).
        int universal = DCConfigs.SERVER.universalBloodCellCount.get();
        // A setting of -1 means unset. With 40, every new system starts at 40; with -1, the count
        // is drawn from 0 to 100 inclusive.
        this.bloodCellCount = universal != -1 ? universal : RANDOM.nextInt(101);
    }

    @Override
    public void setBloodCellCount(int count) {
        this.bloodCellCount = count;
    }

    @Override
    public int getBloodCellCount() {
        return bloodCellCount;
    }

    @Override
    public void setDiseaseMemory(List<String> diseases) {
        // The given list itself is stored, so later changes the caller makes to it show here.
        this.diseaseMemory = diseases;
    }

    @Override
    public List<String> getDiseaseMemory() {
        return diseaseMemory;
    }

    @Override
    public void commitDiseaseToMemory(String name) {
        // Keeps memory free of duplicates.
        if (!diseaseMemory.contains(name)) diseaseMemory.add(name);
    }

    @Override
    public void removeDiseaseFromMemory(String name) {
        diseaseMemory.remove(name);
    }

    /**
     * Memory refuses a disease whose full name (variant included) it holds, or with base immunity
     * any variant of its base.
     */
    @Override
    public boolean contractDisease(String name) {
        // Only registered bases can be contracted here, not level-generated ones.
        DiseaseBase base = DataManager.diseaseManager.getDiseaseBase(name);
        if (base == null) return false;
        // Only one disease per base can be active: any variant of an already active base is
        // refused.
        for (IDisease active : activeDiseases) {
            if (active.getBaseID().equals(base.ID)) return false;
        }
        // The disease is generated before the memory check because the full name, variant
        // included, is known only afterwards. With base immunity on a base "cold", a memory
        // holding "cold" or "cold-2" refuses it, while "coldsore" does not, since only the exact
        // id or the prefix "cold-" counts.
        Disease disease = Disease.generate(base);
        if (diseaseMemory.contains(disease.toString())) return false;
        if (base.hasBaseImmunity() && diseaseMemory.stream().anyMatch(memory -> memory.equals(base.ID) || memory.startsWith(base.ID + "-")))
            return false;
        activeDiseases.add(disease);
        // The effects run for as long as the disease does; DEffect.tick clamps this.
        for (DEffect effect : DataManager.effectManager.getEffects(base)) {
            // These are the base's stored lists from generateEffects, so every player with that
            // base shares these effect objects and their durations.
            effect.setDuration(disease.getDuration());
        }
        // A blank newEffect means none; otherwise the shared instance for that id gets the same
        // duration.
        if (!disease.newEffect.isBlank()) DataManager.effectManager.getEffect(disease.newEffect).setDuration(disease.getDuration());
        return true;
    }

    @Override
    public void markDiseaseForRemoval(IDisease disease) {
        markedForRemoval.add(disease);
    }

    @Override
    public List<IDisease> getActiveDiseases() {
        return activeDiseases;
    }

    @Override
    public void onTick(Player player) {
        // A copy, as an effect may start another disease while the loop runs.
        for (IDisease disease : List.copyOf(activeDiseases)) {
            disease.tickEntity(player, disease);
        }
        List<String> symptoms = new ArrayList<>();
        for (IDisease disease : activeDiseases) {
            // The level-aware lookup lets generated diseases add symptoms too. A symptom named by
            // two active diseases is added twice.
            DiseaseBase base = DataManager.diseaseManager.getDiseaseBase(player.f_19853_, disease.getBaseID());
            if (base != null && base.getEffects() != null) symptoms.addAll(base.getEffects());
        }
        for (ITreatment treatment : activeTreatments) {
            treatment.tickTreatment(player, symptoms);
        }
        // This runs after the treatments, so a disease marked during this tick still counted
        // toward this tick's symptoms.
        activeDiseases.removeAll(markedForRemoval);
        markedForRemoval.clear();
        if (player instanceof ServerPlayer serverPlayer) {
            CompoundTag state = serializeNBT();
            // The first server tick always sends, since lastSent starts as null; after that, any
            // difference in the saved form triggers a send.
            if (!state.equals(lastSent)) {
                DCNetworking.updateClient(serverPlayer, this);
                lastSent = state;
            }
        }
    }

    @Override
    public void clearDiseaseMemory() {
        diseaseMemory.clear();
    }

    @Override
    public void clearActiveDiseases() {
        activeDiseases.clear();
    }

    @Override
    public void clearActiveDiseases(Player player) {
        clearActiveDiseases();
        // Sends at once, without the change check. lastSent is not updated, so the next onTick
        // compares against the older state and may send again.
        if (player instanceof ServerPlayer serverPlayer) DCNetworking.updateClient(serverPlayer, this);
    }

    @Override
    public boolean addTreatment(String name) {
        // Only known ids are accepted. Each active treatment is a new Treatment with a copied
        // symptom list, so changes to it do not reach the registered one.
        ITreatment known = DataManager.medicationManager.getTreatment(name);
        if (known == null) return false;
        for (ITreatment active : activeTreatments) {
            // The same id cannot be active twice.
            if (active.getID().equals(name)) return false;
        }
        Treatment treatment = new Treatment();
        treatment.setID(name);
        treatment.setSymptomsRelieved(new ArrayList<>(known.getSymptomsRelieved()));
        activeTreatments.add(treatment);
        return true;
    }

    @Override
    public void clearTreatments() {
        activeTreatments.clear();
    }

    @Override
    public List<ITreatment> getActiveTreatments() {
        return activeTreatments;
    }

    @Override
    public IImmuneSystem copy(IImmuneSystem immuneSystem) {
        // The copy goes through NBT, so this system gets fresh lists rather than sharing the
        // other's, and it returns itself.
        deserializeNBT(immuneSystem.serializeNBT());
        return this;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("bloodCellCount", bloodCellCount);
        ListTag memory = new ListTag();
        diseaseMemory.forEach(name -> memory.add(StringTag.m_129297_(name)));
        tag.m_128365_("memory", memory);
        ListTag diseases = new ListTag();
        activeDiseases.forEach(disease -> diseases.add(disease.serializeNBT()));
        tag.m_128365_("diseases", diseases);
        ListTag treatments = new ListTag();
        for (ITreatment treatment : activeTreatments) {
            CompoundTag treatmentTag = treatment.serializeNBT();
            // The id is added to each treatment's own tag so that deserializeNBT can rebuild the
            // treatment from it.
            treatmentTag.m_128359_("id", treatment.getID());
            treatments.add(treatmentTag);
        }
        tag.m_128365_("treatments", treatments);
        return tag;
    }

    /**
     * Replaces the whole state with the saved one.
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        bloodCellCount = nbt.m_128451_("bloodCellCount");
        // Every list is rebuilt as a new object, so lists fetched earlier through the getters no
        // longer track this system. markedForRemoval and lastSent are left as they are.
        diseaseMemory = new ArrayList<>();
        for (Tag name : nbt.m_128437_("memory", 8)) {
            diseaseMemory.add(name.m_7916_());
        }
        activeDiseases = new ArrayList<>();
        for (Tag diseaseTag : nbt.m_128437_("diseases", 10)) {
            Disease disease = new Disease();
            disease.deserializeNBT((CompoundTag) diseaseTag);
            activeDiseases.add(disease);
        }
        activeTreatments = new ArrayList<>();
        for (Tag treatmentTag : nbt.m_128437_("treatments", 10)) {
            Treatment treatment = new Treatment();
            // The id is set before the treatment reads its own tag.
            treatment.setID(((CompoundTag) treatmentTag).m_128461_("id"));
            treatment.deserializeNBT((CompoundTag) treatmentTag);
            activeTreatments.add(treatment);
        }
    }
}
