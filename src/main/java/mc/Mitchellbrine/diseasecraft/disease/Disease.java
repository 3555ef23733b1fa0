/*
 * Represents one active infection on a player: a base disease id, an optional chosen variant, and
 * two countdowns, incubation then duration. generate builds one from a DiseaseBase, drawing the
 * variant, duration and incubation from a fixed-seed generator, and implementVariant copies the
 * variant's strength, virality or mutation effect into fields. tickEntity is called with the
 * disease to advance. It first counts incubation down, then runs the base's effects and any
 * mutation effect while duration counts down, and finally hands the disease to the immune system
 * for removal. serializeNBT and deserializeNBT save and restore the id, both countdowns and the
 * variant's type, strength and resource.
 */
package mc.Mitchellbrine.diseasecraft.disease;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DCConfigs;
import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Disease implements IDisease
{

    private String baseID;
    private JsonObject variant;
    /**
     * Strength defaults to 1 and is overwritten by a "strength" variant; virality likewise
     * defaults to 1 and is overwritten by an "infection" variant.
     */
    public int strength;
    public int virality;
    /**
     * Stays empty unless a "mutation" variant names an effect resource.
     */
    public String newEffect;
    /**
     * Both countdowns are measured in calls to tickEntity, and incubation runs out before duration
     * starts to fall.
     */
    private int duration;
    private int incubation;
    /**
     * Shared by every generate call; the fixed seed makes the sequence of draws repeat from one
     * run to the next.
     */
    private static final Random RANDOM = new Random(525600);

    /**
     * implementVariant runs last so that the variant can override the defaults of 1, 1 and empty
     * set just before it.
     */
    public Disease(String baseID, JsonObject variant) {
        this.baseID = baseID;
        this.variant = variant;
        this.virality = 1;
        this.strength = 1;
        this.newEffect = "";
        implementVariant();
    }

    /**
     * Leaves id and variant null, to be filled in later by deserializeNBT.
     */
    public Disease() {
        this(null, null);
    }

    @Override
    public void tickEntity(Entity entity, IDisease disease) {
        // Only players carry the immune system capability this method needs, so other entities are
        // ignored.
        if (!(entity instanceof Player)) return;
        Player player = (Player) entity;
        if (player.getCapability(CapabilityManagement.IMMUNE_SYSTEM) == null) return;
        // orElseThrow raises when the capability holder exists but holds no immune system.
        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(
                () -> new NullPointerException("Immune System for " + player.m_20149_() + " should exist, but does not.")
        );
        // Worked order: incubation 2 and duration 3 give two incubation calls, then three effect
        // calls, and on the sixth call the disease is remembered under its toString name and
        // marked for removal.
        if (disease.getDuration() <= 0) {
            DiseaseCraft.LOGGER.info("Marked disease with id [" + disease.getBaseID() + "] for removal");
            immune.commitDiseaseToMemory(disease.toString());
            immune.markDiseaseForRemoval(disease);
        }
        else {
            if(disease.getIncubation()<=0) {
                if(DataManager.diseaseManager.getDiseaseBase(player.f_19853_,disease.getBaseID())!=null) {
                    for (DEffect effect : DataManager.effectManager.getEffects(DataManager.diseaseManager.getDiseaseBase(
                            disease.getBaseID()))) {
                        if (effect != null) effect.tick(player.f_19853_, player, disease);
                    }
                }
                // The mutation check reads this instance's variant, not the disease argument's,
                // and the mutation effect runs after the base effects on the same call.
                if(this.variant!=null && variant.has("type") && variant.get("type").getAsString().equalsIgnoreCase("mutation"))
                    DataManager.effectManager.getEffect(this.variant.get("resource").getAsString()).tick(player.f_19853_,player,disease);
                disease.setDuration(disease.getDuration() - 1);
            }
            else {
                disease.setIncubation(disease.getIncubation()-1);
            }
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("base", this.baseID);
        tag.m_128405_("duration", this.duration);
        tag.m_128405_("incubation", this.incubation);
        if (this.variant != null) {
            CompoundTag varTag = new CompoundTag();
            if (this.variant.has("type")) varTag.m_128359_("type", this.variant.get("type").getAsString());
            if (this.variant.has("strength")) varTag.m_128405_("strength", this.variant.get("strength").getAsInt());
            if (this.variant.has("resource")) varTag.m_128359_("resource", this.variant.get("resource").getAsString());
            tag.m_128365_("variant", varTag);
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.baseID = nbt.m_128461_("base");
        this.duration = nbt.m_128451_("duration");
        // A tag without an incubation entry loads as 0, so the restored disease goes straight to
        // its effects.
        this.incubation = nbt.m_128423_("incubation") != null ? nbt.m_128451_("incubation") : 0;
        // The variant is rebuilt from the tag's string form and re-applied so strength, virality
        // or newEffect match the saved state. That form has unquoted keys, so it is read leniently.
        if (nbt.m_128441_("variant")) {
            this.variant = JsonParser.parseString(nbt.m_128423_("variant").m_7916_()).getAsJsonObject();
            implementVariant();
        }
    }

    @Override
    public String toString() {
        // Name format is base id, then "-" and the variant name when the variant has one, e.g.
        // "minecraft:flu-s3".
        return this.baseID.concat(getVariantName(this.variant) != null ? "-" + getVariantName(this.variant) : "");
    }

    @Override
    public String getBaseID() {
        return this.baseID;
    }
    /**
     * With equal bounds the first branch runs, and its draw range ends just before the single
     * value: bounds {100,100} always give 99. Otherwise the draw lies from min up to max - 1.
     */
    public static Disease generate(DiseaseBase base) {
        Disease disease = new Disease(base.ID, base.chooseVariant(RANDOM));
        if (base.getDurationBounds()[0] == base.getDurationBounds()[1])
            disease.duration = RANDOM.nextInt(base.getDurationBounds()[0] - 1, base.getDurationBounds()[1]);
        else
            disease.duration = RANDOM.nextInt(base.getDurationBounds()[0], base.getDurationBounds()[1]);
        // Incubation order: a configured universal value other than -1 wins; else the base's
        // bounds; else 5% to 10% of duration, rounded. Example: duration 200 gives nextInt(10,
        // 20), so 10 to 19 ticks. Equal ends give the lower one: duration 3 gives 0, bounds
        // {5,5} give 5.
        disease.incubation = DCConfigs.COMMON.universalIncubation.get()==-1?base.getIncubationBounds()[0] != -1 ? RANDOM.nextInt(base.getIncubationBounds()[0], Math.max(base.getIncubationBounds()[1], base.getIncubationBounds()[0] + 1)):RANDOM.nextInt(Math.toIntExact(Math.round(disease.duration*0.05)),Math.max(Math.toIntExact(Math.round(disease.duration*0.10)), Math.toIntExact(Math.round(disease.duration*0.05)) + 1)):DCConfigs.COMMON.universalIncubation.get();
        return disease;
    }
    /**
     * Builds the suffix used by toString: a type letter (s, v or m), then the strength digits,
     * then "-" and the resource with colons turned to dots. Example: a mutation with resource
     * "dc:cough" gives "m-dc.cough". A variant with no type, or whose pieces all come out empty,
     * gives null, so toString adds nothing.
     */
    public static String getVariantName(JsonObject obj) {
        if (obj == null) return null;
        if (obj.has("type")) {
            String finalString = "";
            switch(obj.get("type").getAsString()) {
                case "strength":
                    finalString = finalString.concat("s");
                    break;
                case "infection":
                    finalString = finalString.concat("v");
                    break;
                case "mutation":
                    finalString = finalString.concat("m");
                    break;
            }
            if (obj.has("strength")) {
                finalString = finalString.concat("" + obj.get("strength").getAsInt());
            }
            if (obj.has("resource")) {
                finalString = finalString.concat("-" + obj.get("resource").getAsString().replaceAll(":","."));
            }
            return finalString.isBlank() ? null : finalString;
        }
        return null;
    }
    @Override
    public int getDuration() {
        return this.duration;
    }

    @Override
    public void setDuration(int i) {
        this.duration = i;
    }

    @Override
    public JsonObject getVariant() {
        return variant;
    }

    /**
     * Expects "strength" on strength and infection variants and "resource" on mutation variants;
     * any other type leaves the fields as they were.
     */
    public void implementVariant() {
        if (this.variant != null && this.variant.has("type"))
            switch(this.variant.get("type").getAsString()) {
                case "strength":
                    this.strength = this.variant.get("strength").getAsInt(); break;
                case "infection":
                    this.virality = this.variant.get("strength").getAsInt(); break;
                case "mutation":
                    this.newEffect = this.variant.get("resource").getAsString(); break;
            }
    }
    @Override
    public int getIncubation() {
        return incubation;
    }

    @Override
    public void setIncubation(int incu) {
        incubation = incu;
    }
}
