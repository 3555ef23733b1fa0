/*
 * Holds the definition of one kind of disease: its id, duration bounds, optional incubation
 * bounds, effect names with their parameters, transmission vectors with weights, weighted variants
 * and an icon. A definition is built from JSON by fromJSON or from saved NBT by deserializeNBT,
 * and is written back by toJSON or serializeNBT. Effect parameters live in a map keyed by effect
 * name beside the effect list, and vector weights live in a map keyed by vector. chooseVariant and
 * the methods under it pick a weighted variant and roll its strength or mutation effect, giving
 * Disease.generate the JSON it stores.
 */
package mc.Mitchellbrine.diseasecraft.disease;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.api.IDiseaseBase;
import mc.Mitchellbrine.diseasecraft.client.IconManager;
import mc.Mitchellbrine.diseasecraft.data.DataManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.Mth;

public class DiseaseBase implements IDiseaseBase {
    public String ID;
    private ResourceLocation iconLocation;
    public List<JsonObject> variants;
    /**
     * Appended to every variation list as the "no variant" outcome; it has no type, so picking it
     * yields null. Example: one variant of weight 1 beside it makes a total of 100, a 1 in 100
     * chance of getting a variant.
     */
    private static final JsonObject NO_VARIANT = GsonHelper.m_13864_("{ \"weight\":99 }");
    private boolean baseImmunity;
    private int minDuration;
    private int maxDuration;
    /**
     * Stays null until set; getIncubationBounds then fills in {-1,-1}.
     */
    private int[] incubationBounds;
    private List<DVector> vectors;
    private Map<DVector, Integer> vectorWeights;
    private List<String> effects;
    /**
     * Keyed by effect name, so two effects with the same name share the parameters of the last one
     * read.
     */
    private Map<String, String[]> effectParameters = new HashMap<>();
    /**
     * Used only by pullPossibleMutations; chooseVariant and createVariantFromObj draw from the
     * generator the caller passes.
     */
    private static final Random RANDOM = new Random(525600);

    public DiseaseBase() {
        // DOES NOTHING
    }

    @Override
    public List<String> getEffects() {
        return effects;
    }

    @Override
    public List<DVector> getVectors() {
        return vectors;
    }

    @Override
    @Deprecated
    public int getVectorModifiers(DVector vect) {
        // The weight, as getVectorProbability gives it: 100 for a vector without one.
        return getVectorProbability(vect);
    }

    /**
     * Returns null when "id" is missing or when none of the duration keys is present. An id
     * without a colon gets the "minecraft:" prefix. If a base with that id is already registered,
     * that instance is returned and the rest of the JSON is not read.
     */
    public static DiseaseBase fromJSON(JsonObject obj) {
        DiseaseBase base = new DiseaseBase();
        if (obj.get("id") == null) return null;
        base.ID = obj.get("id").getAsString();
        if(!base.ID.contains(":")) base.ID = "minecraft:".concat(obj.get("id").getAsString());
        if (DataManager.diseaseManager.getDiseaseBase(base.ID) != null) {
            DiseaseCraft.LOGGER.info("Found cache (or previous version) of base disease with ID [" + base.ID + "], returning old version.");
            return DataManager.diseaseManager.getDiseaseBase(base.ID);
        }
        // A single "duration" fixes both bounds, and when only one of minDuration and maxDuration
        // is given, that value is used for both.
        if (obj.get("duration") != null) {
            base.minDuration = base.maxDuration = obj.get("duration").getAsInt();
        } else if (obj.get("minDuration") != null || obj.get("maxDuration") != null) {
            if (obj.get("maxDuration") == null)
                base.minDuration = base.maxDuration = obj.get("minDuration").getAsInt();
            if (obj.get("minDuration") == null)
                base.minDuration = base.maxDuration = obj.get("maxDuration").getAsInt();
            if (obj.get("minDuration") != null && obj.get("maxDuration") != null) {
                base.minDuration = obj.get("minDuration").getAsInt();
                base.maxDuration = obj.get("maxDuration").getAsInt();
            }
        }
        else return null;

        base.baseImmunity = obj.get("baseImmunity") != null && obj.get("baseImmunity").getAsBoolean();

        if (obj.get("effects") != null) {
            JsonArray jsonEffects = obj.getAsJsonArray("effects");
            base.effects = new ArrayList<String>();
            for (JsonElement effect : jsonEffects) {
                // An effect may be an object with "type" and "params", or a bare name. Bare names
                // get no parameters, so the serializers, which read parameters by name, find an
                // empty list.
                if (effect.isJsonObject()) {
                    JsonObject objTemp = effect.getAsJsonObject();
                    base.effects.add(objTemp.get("type").getAsString());
                    // Object-form effects need both "type" and "params".
                    String[] params = new String[objTemp.get("params").getAsJsonArray().size()];
                    for(int i=0;i<objTemp.get("params").getAsJsonArray().size();i++) {
                        params[i] = objTemp.get("params").getAsJsonArray().get(i).getAsString();
                    }
                    base.effectParameters.put(objTemp.get("type").getAsString(), params);
                } else {
                    base.effects.add(effect.getAsString());
                    base.effectParameters.put(effect.getAsString(), new String[0]);
                }
            }
        }

        // Vectors the manager can't build are skipped. Both collections are created at the first
        // vector kept, so they stay null when none is kept; a missing weight defaults to 100.
        if (obj.get("vectors") != null) {
            for (JsonElement vect : obj.get("vectors").getAsJsonArray()) {
                DVector vector = DataManager.vectorManager.fromJSONObject(base, vect.getAsJsonObject());
                if (vector == null) continue;
                if (base.vectors == null) {
                    base.vectors = new ArrayList<DVector>();
                    base.vectorWeights = new HashMap<DVector, Integer>();
                }
                base.vectors.add(vector);
                base.vectorWeights.put(vector, vect.getAsJsonObject().has("weight") ? vect.getAsJsonObject().get("weight").getAsInt() : 100);
            }
        }

        // Only an array of two or more numbers is taken, and only its first two are used; anything
        // else leaves the bounds unset.
        if (obj.has("incubation") && obj.get("incubation").isJsonArray() && obj.getAsJsonArray("incubation").size()>1) { // Is possibly an array x,y
            JsonArray array = obj.getAsJsonArray("incubation");
            base.incubationBounds = new int[]{array.get(0).getAsInt(),array.get(1).getAsInt()};
        }

        // Gson compares objects by content, so a listed variant equal to {"weight":99} counts as
        // the no-variant entry and no second copy is added.
        if (obj.get("variations") != null) {
            if (base.variants == null) base.variants = new ArrayList<JsonObject>();
            obj.get("variations").getAsJsonArray().forEach(variant -> base.variants.add(variant.getAsJsonObject()));
            if (!base.variants.contains(NO_VARIANT)) base.variants.add(NO_VARIANT);
        }

        if(obj.has("icon") && obj.get("icon").isJsonPrimitive()) base.setIconLoc(obj.get("icon").getAsString());

        DiseaseCraft.LOGGER.info("Just registered disease with id [" + base.ID + "]");
        return base;
    }

    /**
     * Writes the two-bound duration form. Missing effects, vectors or variants are written as empty
     * lists.
     */
    public static JsonObject toJSON(DiseaseBase base) {
        JsonObject obj = new JsonObject();

        obj.addProperty("id", base.ID);
        obj.addProperty("minDuration", base.minDuration);
        obj.addProperty("maxDuration", base.maxDuration);
        obj.addProperty("baseImmunity", base.baseImmunity);

        JsonArray effectArray = new JsonArray();
        // Every effect is written in object form, so a bare name in the source comes back as an
        // object with an empty params list.
        for (String effect : base.effects != null ? base.effects : List.<String>of()) {
            JsonObject effObj = new JsonObject();
            effObj.addProperty("type", effect);
            JsonArray parameters = new JsonArray();
            for(String param : base.effectParameters.get(effect)) {
                parameters.add(param);
            }
            effObj.add("params", parameters);
            effectArray.add(effObj);
        }
        obj.add("effects", effectArray);

        JsonArray vectorArray = new JsonArray();
        if (base.vectors != null) base.vectors.forEach(vector -> {
            JsonObject vecObj = DataManager.vectorManager.toJSONObject(vector);
            vecObj.addProperty("weight", base.vectorWeights.get(vector));
            vectorArray.add(vecObj);
        });
        obj.add("vectors", vectorArray);

        JsonArray variantArray = new JsonArray();
        if (base.variants != null) base.variants.forEach(variant -> variantArray.add(variant));
        obj.add("variations", variantArray);

        // Unset bounds come out as [-1,-1], which fromJSON reads back as explicit bounds with the
        // same meaning.
        JsonArray incubationArray = new JsonArray();
        for(int i=0;i<base.getIncubationBounds().length;i++) {
            incubationArray.add(base.getIncubationBounds()[i]);
        }
        obj.add("incubation",incubationArray);

        return obj;
    }

    @Override
    public boolean hasBaseImmunity() {
        return this.baseImmunity;
    }

    @Override
    public int[] getDurationBounds() {
        // Builds a fresh array on each call, so callers can't change the stored bounds through it.
        return new int[] {this.minDuration, this.maxDuration};
    }

    @Override
    public int getVectorProbability(DVector vect) {
        // A vector without a stored weight, or any vector on a base with no vectors, counts as
        // 100.
        return vectorWeights != null && vectorWeights.containsKey(vect) ? vectorWeights.get(vect) : 100;
    }

    @Override
    public String getID() {
        return this.ID;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", this.ID);
        tag.m_128405_("minDuration", this.minDuration);
        tag.m_128405_("maxDuration", this.maxDuration);
        tag.m_128379_("baseImmunity", this.baseImmunity);
        ListTag effectArray = new ListTag();
        for (String effect : this.effects != null ? this.effects : List.<String>of()) {
            CompoundTag effObj = new CompoundTag();
            effObj.m_128359_("type", effect);
            ListTag parameters = new ListTag();
            for (String param : this.effectParameters.get(effect)) {
                parameters.add(StringTag.m_129297_(param));
            }
            effObj.m_128365_("params", parameters);
            effectArray.add(effObj);
        }
        tag.m_128365_("effects", effectArray);
        ListTag vectorArray = new ListTag();
        if (vectors != null) vectors.forEach(vector -> {
            CompoundTag vecTag = new CompoundTag();
            vecTag.m_128359_("type", vector.type);
            // Vector parameters are stored under "heap", and only when they are not blank.
            if (!vector.params.isBlank()) vecTag.m_128359_("heap", vector.params);
            vecTag.m_128405_("weight", vectorWeights.get(vector));
            vectorArray.add(vecTag);
        });
        tag.m_128365_("vectors", vectorArray);
        ListTag variantArray = new ListTag();
        // Only type, min, max, resource and weight are kept from each variant. A resource list
        // keeps object entries as effect plus weight and plain entries as strings.
        if (variants != null) variants.forEach(variant -> {
            CompoundTag varTag = new CompoundTag();
            if (variant.has("type")) varTag.m_128359_("type", variant.get("type").getAsString());
            if (variant.has("min")) varTag.m_128405_("min", variant.get("min").getAsInt());
            if (variant.has("max")) varTag.m_128405_("max", variant.get("max").getAsInt());
            if (variant.has("resource")) {
                if (variant.get("resource").isJsonPrimitive()) {
                    varTag.m_128359_("resource", variant.get("resource").getAsString());
                }
                else {
                    ListTag resourceList = new ListTag();
                    for (JsonElement elm : variant.get("resource").getAsJsonArray()) {
                        if (elm.isJsonObject()) {
                            CompoundTag resourceTag = new CompoundTag();
                            resourceTag.m_128359_("effect", elm.getAsJsonObject().get("effect").getAsString());
                            resourceTag.m_128405_("weight", elm.getAsJsonObject().get("weight").getAsInt());
                            resourceList.add(resourceTag);
                        }
                        else if (elm.isJsonPrimitive()) {
                            resourceList.add(StringTag.m_129297_(elm.getAsString()));
                        }
                    }
                    varTag.m_128365_("resource", resourceList);
                }


            }
            if (variant.has("weight")) varTag.m_128405_("weight", variant.get("weight").getAsInt());
            variantArray.add(varTag);
        });
        // Without variations the key is left out, as in the JSON, so loading keeps them absent.
        if (variants != null) tag.m_128365_("variations", variantArray);
        // Unset bounds are stored as {-1,-1}.
        tag.m_128385_("incubation",this.getIncubationBounds());
        return tag;

    }

    /**
     * Meant for a fresh instance, since vectors and variations are appended to any lists already
     * present. A missing id or duration throws NullPointerException, and the duration keys follow
     * the same rules as fromJSON.
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128423_("id") == null) throw new NullPointerException("ID was null, this should not happen!");
        this.ID = nbt.m_128461_("id");
        if (!this.ID.contains(":")) this.ID = "minecraft:".concat(nbt.m_128461_("id"));
        if (nbt.m_128441_("duration")) {
            this.minDuration = this.maxDuration = nbt.m_128451_("duration");
        }
        else if (nbt.m_128441_("minDuration") || nbt.m_128441_("maxDuration")) {
            if (!nbt.m_128441_("maxDuration"))
                this.minDuration = this.maxDuration = nbt.m_128451_("minDuration");
            if (!nbt.m_128441_("minDuration"))
                this.minDuration = this.maxDuration = nbt.m_128451_("maxDuration");
            if (nbt.m_128441_("minDuration") && nbt.m_128441_("maxDuration")) {
                this.minDuration = nbt.m_128451_("minDuration");
                this.maxDuration = nbt.m_128451_("maxDuration");
            }
        }
        else throw new NullPointerException("No duration specified, weewoo");

        this.baseImmunity = nbt.m_128441_("baseImmunity") && nbt.m_128471_("baseImmunity");

        if (nbt.m_128441_("effects")) {
            ListTag effectTags = nbt.m_128437_("effects", 10);
            this.effects = new ArrayList<String>();
            for (Tag effect : effectTags) {
                // Each entry is cast to CompoundTag, and its params are read as a list of strings.
                CompoundTag effectObj = (CompoundTag) effect;
                    this.effects.add(effectObj.m_128461_("type"));
                    String[] params = new String[effectObj.m_128437_("params",8).size()];
                    for(int i=0;i<effectObj.m_128437_("params",8).size();i++) {
                        params[i] = effectObj.m_128437_("params",8).m_128778_(i);
                    }
                    this.effectParameters.put(effectObj.m_128461_("type"), params);
            }
        }

        if (nbt.m_128441_("vectors")) {
            for (Tag vect : nbt.m_128437_("vectors", 10)) {
                DVector vector = DataManager.vectorManager.fromCompoundTag(this, (CompoundTag) vect);
                if (vector == null) continue;
                if (this.vectors == null) {
                    this.vectors = new ArrayList<DVector>();
                    this.vectorWeights = new HashMap<DVector, Integer>();
                }
                this.vectors.add(vector);
                this.vectorWeights.put(vector, ((CompoundTag) vect).m_128441_("weight") ? ((CompoundTag) vect).m_128451_("weight") : 100);
            }
        }

        if (nbt.m_128441_("variations")) {
            if (this.variants == null) this.variants = new ArrayList<JsonObject>();
            ListTag variations = nbt.m_128437_("variations", 10);
            // The tags' string form has unquoted keys, so it is read leniently.
            variations.forEach(tag -> variants.add(JsonParser.parseString(tag.m_7916_()).getAsJsonObject()));
            if (!this.variants.contains(NO_VARIANT)) this.variants.add(NO_VARIANT);
        }

        if (nbt.m_128441_("incubation")) {
            // Without an incubation entry the bounds stay unset and read as {-1,-1}.
            this.incubationBounds = nbt.m_128465_("incubation");
        }

        DiseaseCraft.LOGGER.info("Just registered disease with id [" + this.ID + "]");
    }

    /**
     * Returns null when there are no variations or only the no-variant entry. Otherwise each
     * variant takes a range as wide as its weight (1 when missing) on a running total, and one
     * draw from 0 up to the total picks the range it lands in. Example: weights 3, 1 and 99 give
     * [0,3), [3,4) and [4,103), so a draw of 3 picks the second. A total of 0 makes the draw
     * throw.
     */
    @Override
    public JsonObject chooseVariant(Random random) {
        if (this.variants == null) return null;
        if (this.variants.size() == 0) return null;
        else if (this.variants.size() == 1 && this.variants.contains(NO_VARIANT)) {
            return null;
        }
        else {
            int totalPossibilities = 0;
            Map<JsonObject, int[]> table = new HashMap<>();
            for (JsonObject variant : this.variants) {
                int minBound = totalPossibilities;
                if (variant.has("weight")) totalPossibilities += variant.get("weight").getAsInt();
                else ++totalPossibilities;
                table.put(variant,new int[] { minBound, totalPossibilities });
            }
            int randomINT = random.nextInt(0, totalPossibilities);
            for (JsonObject item : variants) {
                int[] bounds = table.get(item);
                if (randomINT >= bounds[0] && randomINT < bounds[1]) return this.createVariantFromObj(random, item);
            }
            return null;
        }
    }

    /**
     * Untyped entries, such as the no-variant one, give null; a type not listed below returns the
     * copy without a strength.
     */
    public JsonObject createVariantFromObj(Random random, JsonObject possibility) {
        if (possibility.has("type")) {
            String type = possibility.get("type").getAsString();
            // Every typed variant needs "max"; "min" defaults to 1. The strength is drawn between
            // them and written into a copy, so the stored object stays as it was defined.
            possibility = possibility.deepCopy();
            int max = possibility.get("max").getAsInt();
            int min = possibility.has("min") ? possibility.get("min").getAsInt() : 1;
            switch (type) {
                case "strength":
                case "infection":
                    possibility.addProperty("strength", Mth.m_144928_(random, min, max));
                    break;
                case "mutation":
                    String effectName =
                            pullPossibleMutations(possibility.get("resource"))!=null ? pullPossibleMutations(possibility.get("resource")) : "";
                    // In the copy, the resource list is replaced by the single chosen effect, or
                    // removed when none is chosen.
                    possibility.remove("resource");
                    if (!effectName.isBlank()) possibility.addProperty("resource", effectName);
            }
            return possibility;
        }
        return null;
    }

    /**
     * Picks one effect name from a mutation resource, and a plain string is returned as it is. In
     * an array, strings weigh 1 and objects weigh their "weight" (1 when missing) and must name an
     * "effect"; other entries are skipped. Example: ["a", {"effect":"b","weight":3}] gives a [0,1)
     * and b [1,4), so a draw of 2 returns "b". Any other resource gives null.
     */
    public String pullPossibleMutations(JsonElement resourceObj) {
        if(resourceObj.isJsonPrimitive()) {
            return resourceObj.getAsString();
        }
        else if(resourceObj.isJsonArray()) {
            int totalPossibilities = 0;
            Map<JsonElement, int[]> table = new HashMap<JsonElement,int[]>();
            for(JsonElement entry : resourceObj.getAsJsonArray()) {
                int minBound = totalPossibilities;
                if(entry.isJsonObject()) {
                    if(entry.getAsJsonObject().has("weight")) totalPossibilities += entry.getAsJsonObject().get("weight").getAsInt();
                    else ++totalPossibilities;
                }
                else if(entry.isJsonPrimitive()) {
                    totalPossibilities++;
                }
                else continue;
                table.put(entry,new int[] { minBound,totalPossibilities });
            }
            int randomINT = RANDOM.nextInt(0,totalPossibilities);

            for(JsonElement item : resourceObj.getAsJsonArray()) {
                if(!table.containsKey(item)) continue;
                int[] bounds = table.get(item);
                if(randomINT>=bounds[0] && randomINT<bounds[1]) return item.isJsonObject() ? item.getAsJsonObject().get("effect").getAsString() :
                        item.getAsString();
            }
        }
        return null;
    }
    /**
     * The first call on a base without an icon stores the default texture, so later calls return
     * that same location.
     */
    public ResourceLocation getIconLoc() {
        return iconLocation==null ? iconLocation = IconManager.DEFAULT_TEXTURE :iconLocation;
    }

    public ResourceLocation setIconLoc(String resPath) {
        return setIconLoc(new ResourceLocation(resPath));
    }

    public ResourceLocation setIconLoc(ResourceLocation rs) {
        return iconLocation=rs;
    }
    @Override
    public int[] getIncubationBounds() {
        // The {-1,-1} stored here is what Disease.generate treats as having no incubation bounds.
        return incubationBounds==null?incubationBounds=new int[]{-1,-1}:incubationBounds;
    }
}
