/*
 * Exercises the player immune-system capability against the shared test game: capability
 * attachment, a disease's incubation and duration ticking down into memory, where incubation comes
 * from, memory and base immunity, client sync and drowsiness, and persistence through save, load
 * and respawn clone. The tick helper drives the mod's per-player logic by posting both phases of a
 * player tick on the Forge event bus. Config values a test changes are set back to -1 after each
 * test, so later tests get random or derived values again.
 */
package mc.Mitchellbrine.diseasecraft;

import static mc.Mitchellbrine.diseasecraft.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.client.InventoryScreenHook;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.Disease;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.network.DCNetworking;
import mc.Mitchellbrine.diseasecraft.world.GeneratedDiseaseList;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Capabilities, the course of a disease, client sync and saving. */
class ImmuneSystemTest {
    /**
     * The shared game setup must run before any test touches capabilities, configs or DataManager
     * data.
     */
    @BeforeAll
    static void load() throws ReflectiveOperationException {
        TestGame.load();
    }

    /**
     * Restoring -1 after every test keeps one test's fixed value from leaking into tests that
     * expect a random count or a derived incubation.
     */
    @AfterEach
    void resetConfig() {
        DCConfigs.SERVER.universalBloodCellCount.set(-1);
        DCConfigs.COMMON.universalIncubation.set(-1);
    }

    /**
     * START and END are both posted, so listeners on either phase run once per call; the disease
     * tests count game ticks as calls to this method.
     */
    static void tick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    @Test
    void playersLevelsAndMedicationGetTheirCapabilities() {
        // With the universal setting at 42 a new player's count is exactly 42; after -1, each of
        // twenty fresh players must land in 0 to 100.
        DCConfigs.SERVER.universalBloodCellCount.set(42);
        assertEquals(42, immune(player()).getBloodCellCount(), "the universal setting");
        DCConfigs.SERVER.universalBloodCellCount.set(-1);
        for (int i = 0; i < 20; i++) {
            int count = immune(player()).getBloodCellCount();
            assertTrue(count >= 0 && count <= 100, "random 0-100: " + count);
        }
        Level level = level(false);
        assertTrue(level.getCapability(CapabilityManagement.DISEASE_LIST).isPresent());
        assertFalse(new Entity(ZOMBIE, level).getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent(), "only players");
        assertFalse(level.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent(), "a provider answers for its own capability only");
    }

    @Test
    void aDiseaseIncubatesRunsEndsInMemoryAndIsRemoved() {
        ServerPlayer player = player();
        IImmuneSystem immune = immune(player);
        immune.setBloodCellCount(100);
        assertTrue(immune.contractDisease("test:flu"));
        assertFalse(immune.contractDisease("test:flu"), "already active");
        IDisease disease = immune.getActiveDiseases().get(0);
        int duration = disease.getDuration();
        // Flu's duration bounds are 30 and 40, so the drawn duration is in [30, 40); the effect
        // list built for the flu must run for the same count.
        assertTrue(duration >= 30 && duration < 40);
        assertEquals(duration, DataManager.effectManager.getEffects(DataManager.diseaseManager.getDiseaseBase("test:flu")).get(0).getDuration(),
                "its effects run for its duration");
        // Flu's incubation is 2 (bounds [2, 3], checked in the next test), so two ticks empty it
        // and leave the duration untouched.
        tick(player);
        tick(player);
        assertEquals(0, disease.getIncubation());
        assertEquals(duration, disease.getDuration(), "incubation spends no duration");
        // After exactly duration more ticks the duration reads 0 but the disease is still listed;
        // removal and memory come on the following tick.
        for (int i = 0; i < duration; i++) tick(player);
        assertEquals(0, disease.getDuration());
        assertEquals(List.of("test:flu"), activeIds(player));
        tick(player);
        assertEquals(List.of(), immune.getActiveDiseases());
        // Memory holds the disease's string form, the same form the memory test writes by hand
        // with a variant suffix.
        assertEquals(List.of(disease.toString()), immune.getDiseaseMemory());
        assertFalse(immune.contractDisease("test:unknown"));
    }

    @Test
    void incubationComesFromTheUniversalSettingTheBoundsOrTheDuration() {
        DiseaseBase flu = DataManager.diseaseManager.getDiseaseBase("test:flu");
        assertEquals(2, Disease.generate(flu).getIncubation(), "bounds [2, 3]");
        DCConfigs.COMMON.universalIncubation.set(7);
        assertEquals(7, Disease.generate(flu).getIncubation());
        DCConfigs.COMMON.universalIncubation.set(-1);
        Disease fromDuration = Disease.generate(DataManager.diseaseManager.getDiseaseBase("test:pneumonia"));
        assertEquals(0, fromDuration.getIncubation(), "5% to 10% of 9 or 10 ticks");
        // For duration 3 the 5% to 10% share is 0.15 to 0.3 ticks.
        assertEquals(0, Disease.generate(DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:short\", \"duration\": 3}"))).getIncubation(),
                "both ends round to 0");
        // Explicit bounds [5, 5] leave exactly one possible value.
        assertEquals(5, Disease.generate(DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:five\", \"duration\": 50, \"incubation\": [5, 5]}"))).getIncubation());
    }

    @Test
    void memoryRefusesTheSameNameAndWithBaseImmunityEveryVariant() {
        IImmuneSystem immune = immune(player());
        immune.commitDiseaseToMemory("test:never-s2");
        immune.commitDiseaseToMemory("test:never-s2");
        assertEquals(List.of("test:never-s2"), immune.getDiseaseMemory(), "no duplicates");
        // Remembering test:never-s2 blocks only that exact string; test:never has no base
        // immunity, so the plain id can still be contracted.
        assertTrue(immune.contractDisease("test:never"), "another name of a base without base immunity");
        // Cold has base immunity, so one remembered variant of it blocks the whole disease until
        // that entry is removed.
        immune.commitDiseaseToMemory("minecraft:cold-s9");
        assertFalse(immune.contractDisease("minecraft:cold"), "base immunity");
        immune.removeDiseaseFromMemory("minecraft:cold-s9");
        assertTrue(immune.contractDisease("minecraft:cold"));
        // Index 1 because test:never, contracted above, sits at index 0; cold's variants are named
        // s1 to s3.
        assertTrue(immune.getActiveDiseases().get(1).toString().matches("minecraft:cold-s[123]"));
    }

    @Test
    void theClientReceivesTheImmuneSystemAndDrowsiness() {
        ServerPlayer player = player();
        // Sets up a client-side player so the sync packets sent during the tick land on its immune
        // system.
        Player client = new Player(level(true));
        Minecraft.m_91087_().f_91074_ = client;
        // With toLocalClient set, packets for the server player reach the client player inside the
        // same call, so assertions can follow the tick directly.
        player.f_8906_.m_6198_().toLocalClient = true;
        immune(player).contractDisease("test:never");
        tick(player);
        assertEquals(immune(player).serializeNBT(), immune(client).serializeNBT());
        // Clearing takes the player so the emptied state can be sent; the client list empties with
        // no further tick.
        immune(player).clearActiveDiseases(player);
        assertEquals(List.of(), immune(client).getActiveDiseases());

        // Starting at 50 makes a run of the client handler visible as the reset to 0.
        InventoryScreenHook.tiredTick = 50;
        // Pretending to be a dedicated server makes DistExecutor skip the client handler in
        // BeginDrowsinessPacket.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        DCNetworking.beginDrowsiness(player);
        assertEquals(50, InventoryScreenHook.tiredTick, "client code runs only in the client");
        FMLEnvironment.dist = Dist.CLIENT;
        DCNetworking.beginDrowsiness(player);
        assertEquals(0, InventoryScreenHook.tiredTick);
    }

    @Test
    void immuneSystemSurvivesSaveLoadAndClone() {
        ServerPlayer player = player();
        IImmuneSystem immune = immune(player);
        immune.contractDisease("minecraft:cold");
        immune.addTreatment("test:syrup");
        immune.commitDiseaseToMemory("test:flu");
        // The whole player is saved, so the immune system has to travel inside the player's own
        // tag.
        CompoundTag saved = player.save(new CompoundTag());

        ServerPlayer loaded = new ServerPlayer(player.f_19853_);
        // The fresh player gets a stale memory entry first, so merging instead of replacing would
        // show up in the memory assertion.
        immune(loaded).commitDiseaseToMemory("stale");
        loaded.load(saved);
        assertEquals(immune.serializeNBT(), immune(loaded).serializeNBT());
        IDisease cold = immune(loaded).getActiveDiseases().get(0);
        assertEquals(immune.getActiveDiseases().get(0).toString(), cold.toString(), "the variant is kept");
        // The loaded treatment still knows the symptoms it relieves, taken from the syrup
        // definition.
        assertEquals(List.of("test:symptoms"), immune(loaded).getActiveTreatments().get(0).getSymptomsRelieved());
        assertEquals(List.of("test:flu"), immune(loaded).getDiseaseMemory(), "loading replaces the state");

        ServerPlayer respawned = new ServerPlayer(player.f_19853_);
        // The Clone event copies the old player's immune system onto the respawned player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        assertEquals(immune.serializeNBT(), immune(respawned).serializeNBT());
    }

    @Test
    void aLevelsDiseaseListIsSavedAndServesItsDiseases() {
        Level level = level(false);
        // A level-only base using every optional part, built from JSON and added straight to the
        // level's list.
        DiseaseBase local = DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:local\", \"minDuration\": 3, \"maxDuration\": 5, \"incubation\": [1, 2],"
                + " \"effects\": [{\"type\": \"test:itch\", \"params\": [\"a\"]}], \"vectors\": [{\"type\": \"test:level_only\", \"weight\": 30}],"
                + " \"variations\": [{\"type\": \"mutation\", \"max\": 1, \"resource\": [\"test:itch\"]}]}"));
        IGeneratedDiseaseList list = level.getCapability(CapabilityManagement.DISEASE_LIST).orElseThrow(IllegalStateException::new);
        list.getDiseases().add(local);
        DiseaseBase bare = DiseaseBase.fromJSON(GsonHelper.m_13864_("{\"id\": \"test:bare\", \"duration\": 4, \"effects\": [\"test:itch\"]}"));
        list.getDiseases().add(bare);
        DiseaseBase never = DataManager.diseaseManager.getDiseaseBase("test:never");
        list.getDiseases().add(never);
        // A fresh list is filled from the serialized tag, and each base must serialize identically
        // after the round trip, in the same order.
        GeneratedDiseaseList loaded = new GeneratedDiseaseList();
        loaded.deserializeNBT(list.serializeNBT());
        assertEquals(local.serializeNBT(), loaded.getDiseases().get(0).serializeNBT());
        assertEquals(bare.serializeNBT(), loaded.getDiseases().get(1).serializeNBT(), "a bare effect name, no vectors, no variations");
        assertEquals(never.serializeNBT(), loaded.getDiseases().get(2).serializeNBT(), "no effects, no variations");
        assertEquals(30, loaded.getDiseases().get(0).getVectorProbability(new DVector("test:level_only", "")));
        // Lookup with the level returns the very instance added there, while the lookup without a
        // level does not see it.
        assertSame(local, DataManager.diseaseManager.getDiseaseBase(level, "test:local"));
        assertNull(DataManager.diseaseManager.getDiseaseBase("test:local"));
    }
}
