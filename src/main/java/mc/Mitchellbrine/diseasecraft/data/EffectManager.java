/*
 * Keeps each effect definition's raw JSON under its id, together with one effect built from it at
 * load time. Once the diseases are read, it builds each disease its own list of effects from the
 * stored JSON. getEffects hands out these per-disease lists, and getEffect hands out the shared
 * instance for an id. A repeated id keeps its first definition.
 */
package mc.Mitchellbrine.diseasecraft.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IDEffect;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

/**
 * The effect definitions, and the effects made from them for each disease.
 */
public class EffectManager {
    private final Map<String, JsonObject> definitions = new LinkedHashMap<>();
    /**
     * One effect is built per id at load. ImmuneSystem sets its duration when a disease carries it
     * as its new effect.
     */
    private final Map<String, DEffect> effects = new HashMap<>();
    private final Map<DiseaseBase, List<DEffect>> diseaseEffects = new HashMap<>();

    void load(JsonObject json) {
        if (!json.has("id")) {
            DiseaseCraft.LOGGER.error("Skipped an effect without an id: " + json);
            return;
        }
        String id = json.get("id").getAsString();
        // putIfAbsent on both maps keeps a repeated id's first JSON and its built effect together.
        definitions.putIfAbsent(id, json);
        effects.putIfAbsent(id, fromJSON(json));
    }

    /**
     * A DEffect counts its own duration down, so each disease gets fresh ones.
     */
    void generateEffects(Collection<DiseaseBase> diseases) {
        // Cleared first so that a second call rebuilds every list rather than mixing old and new
        // ones.
        diseaseEffects.clear();
        for (DiseaseBase base : diseases) {
            List<DEffect> list = new ArrayList<>();
            // A base that names no effects still gets an empty list.
            if (base.getEffects() != null) {
                for (String id : base.getEffects()) {
                    if (definitions.containsKey(id)) list.add(fromJSON(definitions.get(id)));
                    else DiseaseCraft.LOGGER.error("Disease [" + base.ID + "] names the effect [" + id + "], which is not defined; skipped.");
                }
            }
            diseaseEffects.put(base, list);
        }
    }

    public List<DEffect> getEffects(DiseaseBase base) {
        // A base that was never passed to generateEffects gets an immutable empty list.
        return diseaseEffects.getOrDefault(base, List.of());
    }

    public DEffect getEffect(String id) {
        return effects.get(id);
    }

    private static DEffect fromJSON(JsonObject json) {
        // The defaults are asymptomatic 100, minimum and maximum duration 0 and tick weight 0. For
        // example, {"id":"cough"} alone gives an effect with those values, no overrides and no
        // containers.
        DEffect effect = new DEffect(json.get("id").getAsString(), getInt(json, "asymptomatic", 100), getInt(json, "minDuration", 0), getInt(json, "maxDuration", 0));
        effect.setTickWeight(getInt(json, "tickWeight", 0));
        effect.setOverrides(json.has("overrides") && json.get("overrides").getAsBoolean());
        if (json.has("effects")) {
            for (JsonElement container : json.getAsJsonArray("effects")) effect.addBaseEffect(container(container.getAsJsonObject()));
        }
        if (json.has("vectorTriggered")) {
            for (JsonElement container : json.getAsJsonArray("vectorTriggered")) effect.addToVecTrigs(container(container.getAsJsonObject()));
            // Even an empty vectorTriggered array marks the effect as vector triggered.
            effect.setIsVecTrig(true);
        }
        return effect;
    }

    private static IDEffect.BasicEffectContainer container(JsonObject json) {
        // Container defaults are a blank heap and modifier, tickWeight 20000 and isOverride false.
        // The type is required: Gson throws when it is missing.
        return new IDEffect.BasicEffectContainer(json.get("type").getAsString(), getString(json, "heap"), getString(json, "modifier"),
                getInt(json, "tickWeight", 20000), json.has("isOverride") && json.get("isOverride").getAsBoolean());
    }

    private static int getInt(JsonObject json, String key, int fallback) {
        // A key that is present but not numeric makes Gson throw rather than fall back.
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }

    private static String getString(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : "";
    }
}
