/*
 * Drives disease effects through player ticks and through direct effect ticks to check symptoms,
 * the asymptomatic threshold, overrides, spread to nearby players, cancelable events and every
 * container type. fluPatient builds a player whose flu takes hold at once, and run ticks a single
 * one-container effect so each container type can be checked alone. A listener added once collects
 * every DiseaseEffectTickHook event into HOOKS, and tickAllEffects is reset after each test.
 */
package mc.Mitchellbrine.diseasecraft;

import static mc.Mitchellbrine.diseasecraft.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IDEffect;
import mc.Mitchellbrine.diseasecraft.api.event.ContractDiseaseEvent;
import mc.Mitchellbrine.diseasecraft.api.event.DiseaseEffectTickHook;
import mc.Mitchellbrine.diseasecraft.api.event.ParticulateTransmissionEvent;
import mc.Mitchellbrine.diseasecraft.client.InventoryScreenHook;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.Disease;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Symptoms, spreading, and the events other mods can use. */
class SymptomTest {
    /**
     * Shared by all tests and never cleared automatically, so clear it before a tick whose events
     * you read.
     */
    static final List<DiseaseEffectTickHook> HOOKS = new ArrayList<>();

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        TestGame.load();
        // Registered once for the class, because listeners stay on the bus after a test ends.
        MinecraftForge.EVENT_BUS.addListener((DiseaseEffectTickHook event) -> HOOKS.add(event));
    }

    @AfterEach
    void resetConfig() {
        DCConfigs.COMMON.tickAllEffects.set(false);
    }

    /** A player with the flu, its incubation over, at the given blood cell count. */
    static ServerPlayer fluPatient(Level level, int bloodCellCount) {
        // Placed at 0, so players made with 1.5 or 5 sit at those distances from it.
        ServerPlayer player = player(level, 0);
        immune(player).setBloodCellCount(bloodCellCount);
        immune(player).contractDisease("test:flu");
        // Zeroing the incubation lets the very next tick run symptoms instead of spending ticks on
        // incubation.
        immune(player).getActiveDiseases().get(0).setIncubation(0);
        return player;
    }

    @Test
    void symptomsFireOnASymptomaticPlayer() {
        ServerPlayer player = fluPatient(level(false), 0);
        Minecraft.m_91087_().f_91074_ = new Player(level(true));
        player.f_8906_.m_6198_().toLocalClient = true;
        InventoryScreenHook.tiredTick = 30;
        HOOKS.clear();
        ImmuneSystemTest.tick(player);
        // A count of 0 is below the threshold of 50, so one tick coughs at the player's position,
        // gives poison at 2, and takes 3 food, leaving 17.
        assertEquals(List.of("diseasecraft:cough at " + player.m_20097_()), player.f_19853_.sounds);
        assertEquals(2, player.m_21124_(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("poison"))).m_19564_());
        assertEquals(17, player.m_36324_().m_38702_(), "hunger 3");
        assertEquals(0, InventoryScreenHook.tiredTick, "drowsiness reached the client");
        // The server-side level records no particles; the particle container acts on a client
        // level, as the last test shows.
        assertEquals(List.of(), player.f_19853_.particles, "particles only on the client");
        // The first hook event carries the test:custom container exactly as written, together with
        // the player and the effect that ran it.
        IDEffect.BasicEffectContainer custom = HOOKS.get(0).getContainer();
        assertEquals(List.of("test:custom", "h", "m"), List.of(custom.type, custom.heap, custom.modifier));
        assertSame(player, HOOKS.get(0).getPlayer());
        assertEquals("test:symptoms", HOOKS.get(0).getEffect().id);
    }

    @Test
    void asymptomaticThresholdAndTickAllEffects() {
        Level level = level(false);
        ServerPlayer healthy = fluPatient(level, 50);
        // This is the flu's own effect instance, the one this patient's ticks count down.
        DEffect symptoms = DataManager.effectManager.getEffects(LoadingTest.flu()).get(0);
        int duration = symptoms.getDuration();
        ImmuneSystemTest.tick(healthy);
        // The threshold is inclusive: a count equal to 50 is asymptomatic, while 49 is
        // symptomatic.
        assertEquals(List.of(), level.sounds, "at the threshold: asymptomatic");
        assertEquals(duration - 1, symptoms.getDuration(), "the effect still counts down");
        immune(healthy).setBloodCellCount(49);
        ImmuneSystemTest.tick(healthy);
        assertEquals(1, level.sounds.size());
        immune(healthy).setBloodCellCount(100);
        DCConfigs.COMMON.tickAllEffects.set(true);
        ImmuneSystemTest.tick(healthy);
        assertEquals(2, level.sounds.size(), "tickAllEffects ignores the count");
    }

    @Test
    void overridesLeaveOnlyOverrideContainers() {
        ServerPlayer player = player();
        // Cold's effects include overriding containers, so on a tick only those run: the jump
        // leaves the ground and the exhaustion container is skipped.
        immune(player).contractDisease("minecraft:cold");
        ImmuneSystemTest.tick(player);
        assertFalse(player.m_20096_(), "the override jump ran");
        assertEquals(0, player.m_36324_().getExhaustionLevel(), "the other container did not");
    }

    @Test
    void illnessSpreadsToNearbyPlayersAndDevelopsAnother() {
        Level level = level(false);
        ServerPlayer player = fluPatient(level, 0);
        // The near player at 1.5 catches the flu and the far one at 5 does not, while the patient
        // also develops pneumonia on that same tick.
        ServerPlayer near = player(level, 1.5);
        ServerPlayer far = player(level, 5);
        ImmuneSystemTest.tick(player);
        assertEquals(List.of("test:flu"), activeIds(near));
        assertEquals(List.of(), activeIds(far));
        assertEquals(List.of("test:flu", "test:pneumonia"), activeIds(player));
    }

    @Test
    void cancelledEventsStopContractionAndSpread() {
        Level level = level(false);
        ServerPlayer player = fluPatient(level, 0);
        ServerPlayer near = player(level, 1);
        // These listeners stay on the bus after the test, so each one checks for this test's
        // patient to leave other tests alone.
        MinecraftForge.EVENT_BUS.addListener((ParticulateTransmissionEvent e) -> {
            if (e.getPlayer() == player) e.setCanceled(true);
        });
        MinecraftForge.EVENT_BUS.addListener((ContractDiseaseEvent e) -> {
            if (e.getPlayer() == player) e.setCanceled(true);
        });
        ImmuneSystemTest.tick(player);
        assertEquals(List.of(), activeIds(near), "spread cancelled");
        assertEquals(List.of("test:flu"), activeIds(player), "development cancelled");
    }

    @Test
    void everyContainerTypeActsOnThePlayer() {
        ServerPlayer player = player();
        // A Disease built directly, with a null variant and a long duration, so effects can tick
        // without any contraction.
        Disease disease = new Disease("test:flu", null);
        disease.setDuration(100);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bread));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(apple));
        run(player, disease, "experience", "earn", "5");
        run(player, disease, "experience", "lose", "2");
        // Earning 5 and then losing 2 leaves 3.
        assertEquals(3, player.totalExperience);
        run(player, disease, "drop-stack", "", "off");
        assertEquals(List.of(apple), player.dropped.stream().map(ItemStack::m_41720_).toList());
        assertTrue(player.m_21206_().m_41619_(), "the dropped stack left the hand");
        run(player, disease, "drop-stack", "", "left");
        run(player, disease, "use-item", "", "left");
        // The modifier left names no hand, so this drop and this use do nothing; an empty modifier
        // uses the main hand, which holds the bread.
        assertEquals(1, player.dropped.size(), "a modifier that names no hand does nothing");
        run(player, disease, "use-item", "", "");
        assertEquals(bread, player.useItem.m_41720_());
        run(player, disease, "hit", "", "off");
        assertEquals(InteractionHand.OFF_HAND, player.swingingArm);
        run(player, disease, "disable-shield", "", "");
        assertTrue(player.shieldDisabled);
        run(player, disease, "dehydration", "", "");
        run(player, disease, "dry-out", "", "");
        run(player, disease, "iron-poke", "", "1");
        run(player, disease, "hydrophobia", "", "");
        // Dehydration 0.5, dry-out 0.25 and iron-poke 1 take 1.75 from 20, leaving 18.25;
        // hydrophobia costs nothing while the player is dry.
        assertEquals(18.25F, player.getHealth(), "0.5 + 0.25 + 1, no water");
        player.inRain = true;
        run(player, disease, "hydrophobia", "", "");
        run(player, disease, "heal", "", "0.25");
        // In rain, hydrophobia and then heal 0.25 end at 18.0 from 18.25, so hydrophobia costs 0.5
        // here.
        assertEquals(18.0F, player.getHealth());
        run(player, disease, "freeze", "", "");
        // Freeze sets the value 20 on MobEffects.f_19597_, and seize with modifier 4 then replaces
        // it with 4.
        assertEquals(20, player.m_21124_(MobEffects.f_19597_).m_19564_());
        run(player, disease, "seize", "", "4");
        assertEquals(4, player.m_21124_(MobEffects.f_19597_).m_19564_());
        run(player, disease, "food", "saturation", "9");
        assertEquals(6.0F, player.m_36324_().getSaturationLevel(), "at most 6");
        run(player, disease, "food", "exhaustion", "");
        assertEquals(4.0F, player.m_36324_().getExhaustionLevel());
        // With 10 passed in first, eating an apple ends at 14, the apple's 4 food points.
        player.m_36324_().m_38705_(10);
        run(player, disease, "food", "eat", "minecraft:apple");
        assertEquals(14, player.m_36324_().m_38702_());
        run(player, disease, "food", "starve", "2");
        // Freeze cost 0.25 and starve costs 2, so health falls from 18.0 to 15.75.
        assertEquals(15.75F, player.getHealth(), "freeze 0.25, starve 2");
        run(player, disease, "random-teleport", "", "2");
        assertEquals(List.of(2.0, 66.0, 2.0), List.of(player.m_20185_(), player.m_20186_(), player.m_20189_()));
        run(player, disease, "scratch-head", "", "");
        assertEquals(Pose.SWIMMING, player.m_20089_());
        run(player, disease, "pitch-yaw", "", "1");
        assertNotEquals(0.0, player.m_20154_().x());
        // Pitch-yaw 1 turns the view slightly: x moves away from 0 while z stays above 0.8.
        assertTrue(player.m_20154_().z() > 0.8, "away from the origin it still looks ahead: " + player.m_20154_());
        run(player, disease, "display-guardian", "", "");
        // Display-guardian sends a single game event packet and applies MobEffects.f_19610_ at 2,
        // which blocks a repeat while it lasts.
        assertEquals(ClientboundGameEventPacket.f_132163_, ((ClientboundGameEventPacket) player.f_8906_.sent.get(0)).getEvent());
        assertEquals(2, player.m_21124_(MobEffects.f_19610_).m_19564_());
        run(player, disease, "display-guardian", "", "");
        assertEquals(1, player.f_8906_.sent.size(), "not again while mining fatigue lasts");
        player.creative = true;
        run(player, disease, "sudden-death", "", "");
        assertEquals(15.75F, player.getHealth(), "creative players are spared");
        run(player, disease, "sudden-death", "", "true");
        assertEquals(0.0F, player.getHealth());

        // The particle container acts only on a client level, so a client player spawned at 0 is
        // used, and the sneeze appears at height 65.62.
        Player client = spawn(new Player(level(true)), 0);
        run(client, disease, "particle", "minecraft:sneeze", "");
        assertEquals(List.of("minecraft:sneeze at 0.0,65.62,0.0"), client.f_19853_.particles);
    }

    /** One effect with one container, ticked once for a symptomatic player. */
    static void run(Player player, Disease disease, String type, String heap, String modifier) {
        DEffect effect = new DEffect("test:one", 101, 0, 100);
        effect.setTickWeight(20000);
        effect.setDuration(100);
        effect.addBaseEffect(new IDEffect.BasicEffectContainer(type, heap, modifier));
        // The effect runs in the player's own level, so a client player gets client-side behaviour
        // such as particles.
        effect.tick(player.f_19853_, player, disease);
    }
}
