/*
 * Checks what mod loading leaves behind and how definitions are parsed: configs, the medication
 * item, sounds, capabilities, network messages and the icon manager, then disease bases with their
 * durations, incubation, vectors, variants and icons, and finally effect and treatment
 * definitions. Each test reads state built once by the shared game setup from the test data files,
 * so the expected ids and numbers come from those files. The flu helper is also used by
 * SymptomTest.
 */
package mc.Mitchellbrine.diseasecraft;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.client.IconManager;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.Disease;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;
import mc.Mitchellbrine.diseasecraft.item.ItemRegistry;
import mc.Mitchellbrine.diseasecraft.item.Medication;
import mc.Mitchellbrine.diseasecraft.network.DCNetworking;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading the mod, and the disease, effect and treatment definitions. */
class LoadingTest {
    @BeforeAll
    static void load() throws ReflectiveOperationException {
        TestGame.load();
    }

    @Test
    void loadingRegistersConfigsItemSoundsCapabilitiesMessagesAndData() {
        // Every ModConfig type must have a registered config, not only the types the other tests
        // use.
        for (ModConfig.Type type : ModConfig.Type.values()) assertNotNull(ModLoadingContext.get().getConfig(type), type.name());
        assertInstanceOf(Medication.class, ItemRegistry.MEDICATION.get());
        for (String sound : List.of("cough", "sneeze", "gag", "bad_cough"))
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("diseasecraft", sound)), sound);
        assertTrue(CapabilityManagement.IMMUNE_SYSTEM.isRegistered() && CapabilityManagement.MEDICATION.isRegistered()
                && CapabilityManagement.DISEASE_LIST.isRegistered());
        // Only message ids 0 and 1 are checked on the channel.
        assertTrue(DCNetworking.INSTANCE.isRegistered(0) && DCNetworking.INSTANCE.isRegistered(1));
        assertNotNull(DiseaseCraft.ICON_MANAGER);
        // Flu names three effects but gets two, because test:undefined has no definition, as the
        // last test shows.
        assertEquals(2, DataManager.effectManager.getEffects(flu()).size(), "effects generated at load complete");
    }

    @Test
    void diseaseFilesLoadWithVectorsVariationsIncubationAndIcon() {
        DiseaseBase flu = flu();
        // Two files share the id test:flu; the first one read sets the bounds 30 and 40, and the
        // other is dropped.
        assertArrayEquals(new int[]{30, 40}, flu.getDurationBounds(), "the first of two files with one id is kept");
        assertEquals(List.of("test:symptoms", "test:itch", "test:undefined"), flu.getEffects());
        // The effect entry's params survive into the serialized tag, checked as text.
        assertTrue(flu.serializeNBT().m_7916_().contains("params:[\"strong\"]"));
        DVector aabb = new DVector("diseasecraft:entity_aabb", "minecraft:zombie");
        assertTrue(DataManager.vectorManager.getDiseasesByVector(aabb).contains(flu));
        // The zombie aabb vector was given no weight in the file, so it gets 100.
        assertEquals(100, flu.getVectorProbability(aabb), "weight defaults to 100");
        assertEquals(2, flu.variants.size(), "the variation and the no-variant placeholder");
        assertArrayEquals(new int[]{2, 3}, flu.getIncubationBounds());
        assertEquals(new ResourceLocation("test", "textures/flu.png"), flu.getIconLoc());
        // A disease without an icon falls back to IconManager's default texture.
        assertEquals(IconManager.DEFAULT_TEXTURE, DataManager.diseaseManager.getDiseaseBase("test:never").getIconLoc());
        assertArrayEquals(new int[]{6, 6}, DataManager.diseaseManager.getDiseaseBase("minecraft:cold").getDurationBounds(),
                "an id without namespace goes under minecraft, a lone maxDuration is both bounds");
        // A file without any duration produces no base, so its id is missing from the manager.
        assertNull(DataManager.diseaseManager.getDiseaseBase("test:no_duration"));
    }

    @Test
    void fromJsonRejectsEntriesWithoutIdOrDurationAndReadsDurationForms() {
        // fromJSON returns null when the id or every duration field is missing; a lone duration or
        // minDuration fills both bounds.
        assertNull(DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"duration\": 5}")));
        assertNull(DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:x\"}")));
        assertArrayEquals(new int[]{7, 7}, DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:a\", \"duration\": 7}")).getDurationBounds());
        assertArrayEquals(new int[]{4, 4}, DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:b\", \"minDuration\": 4}")).getDurationBounds());
        assertArrayEquals(new int[]{4, 9}, DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:c\", \"minDuration\": 4, \"maxDuration\": 9}")).getDurationBounds());
        // A plain number for incubation is not read, so the bounds stay at -1 and -1.
        assertArrayEquals(new int[]{-1, -1}, DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:d\", \"duration\": 1, \"incubation\": 5}")).getIncubationBounds(),
                "incubation other than an array of two is ignored");
    }

    @Test
    void variantsAreDrawnByWeightAndNamed() {
        DiseaseBase cold = DataManager.diseaseManager.getDiseaseBase("minecraft:cold");
        // A seeded Random makes the draw repeatable; cold's strength variants run from 1 to 3 and
        // are named s followed by the strength.
        JsonObject variant = cold.chooseVariant(new Random(3));
        int strength = variant.get("strength").getAsInt();
        assertTrue(strength >= 1 && strength <= 3);
        assertEquals("s" + strength, Disease.getVariantName(variant));
        assertNull(DataManager.diseaseManager.getDiseaseBase("test:never").chooseVariant(new Random(3)), "no variations, no variant");
        // Weighted resource entries are objects that name an effect; the variant name is m- plus
        // the effect id with its colon turned into a dot, so a:b gives m-a.b.
        JsonObject mutation = GsonHelper.m_13864_("{\"type\": \"mutation\", \"max\": 1, \"resource\": [{\"effect\": \"a:b\", \"weight\": 3}]}");
        assertEquals("m-a.b", Disease.getVariantName(cold.createVariantFromObj(new Random(3), mutation)));

        DiseaseBase rare = DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:rare\", \"duration\": 5, \"variations\": [{\"type\": \"strength\", \"max\": 1, \"weight\": 1}]}"));
        // Forcing every two-argument nextInt call to return 1 pins the draw to the placeholder's
        // slot, so null means no variant was chosen.
        assertNull(rare.chooseVariant(new Random() {
            @Override
            public int nextInt(int origin, int bound) {
                return 1;
            }
        }), "weight 1 holds only the draw 0; 1 is the placeholder's");
        JsonObject twoEffects = GsonHelper.m_13864_("{\"type\": \"mutation\", \"max\": 1, \"resource\": [\"x:a\", \"x:b\"]}");
        Set<String> drawn = new HashSet<>();
        // Seeds 0 to 39 are enough for both equally weighted effects to appear; each built variant
        // holds a single chosen resource string.
        for (int i = 0; i < 40; i++) drawn.add(cold.createVariantFromObj(new Random(i), twoEffects).get("resource").getAsString());
        assertEquals(Set.of("x:a", "x:b"), drawn, "equal weights, both drawn");
        // Building a variant must not replace the list in the variation object it was built from.
        assertTrue(twoEffects.get("resource").isJsonArray(), "the stored variation keeps its list");
        DiseaseBase other = DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:other\", \"duration\": 5, \"variations\": [{\"type\": \"other\", \"max\": 1, \"weight\": 100000}]}"));
        assertEquals("test:other", Disease.generate(other).toString(), "a variant without a name adds none");
    }

    @Test
    void effectAndTreatmentFilesLoadAndEachDiseaseGetsItsOwnEffects() {
        DEffect symptoms = DataManager.effectManager.getEffect("test:symptoms");
        // Symptoms sets asymptomatic to 50, the threshold that SymptomTest's blood cell counts
        // test on either side.
        assertEquals(50, symptoms.asymptomatic);
        assertEquals(7, symptoms.getContainers().size());
        assertEquals("diseasecraft:cough", symptoms.getContainers().get(0).heap);
        assertEquals(20000, symptoms.getContainers().get(0).tickWeight, "container tick weight defaults to 20000");
        DEffect itch = DataManager.effectManager.getEffect("test:itch");
        assertTrue(itch.isVecTrig());
        // The use_item trigger's modifier holds an item id and a number joined by a comma.
        assertEquals("minecraft:apple,3", itch.getVecTrigByType("diseasecraft:use_item").get(0).modifier);
        assertTrue(DataManager.effectManager.getEffect("test:override").hasOverrides());

        List<DEffect> fluEffects = DataManager.effectManager.getEffects(flu());
        // getEffects drops test:undefined and returns effect objects distinct from the loaded
        // definitions, so ticking one disease's effects leaves the definitions untouched.
        assertEquals(List.of("test:symptoms", "test:itch"), fluEffects.stream().map(e -> e.id).toList(), "an undefined effect is skipped");
        assertNotSame(symptoms, fluEffects.get(0), "a disease's effects are its own");

        // MedicationTest expects its creative tab to list treatments in this same order.
        assertEquals(List.of("test:rest", "test:syrup"), DataManager.medicationManager.getTreatments().stream().map(t -> t.getID()).toList());
        assertEquals(List.of("test:symptoms"), DataManager.medicationManager.getTreatment("test:syrup").getSymptomsRelieved());
    }

    /**
     * Shared with SymptomTest for looking up the loaded flu base.
     */
    static DiseaseBase flu() {
        return DataManager.diseaseManager.getDiseaseBase("test:flu");
    }
}
