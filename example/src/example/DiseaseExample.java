/*
 * Runs the mod end to end outside a running game. It points the game paths at a directory,
 * registers the vanilla effect and particle the data refers to, and loads the mod. It then builds
 * a server level with two players and a client level with one player placed where the first
 * stands. A wake-up of the first player is posted on the event bus, and ticks then loop until
 * neither server player has an active disease, printing new sounds, new client particles and a
 * status every 20 ticks. Afterwards it uses each medication stack from the creative tab on the
 * first player and restores that player's saved tag into a new player.
 */
package example;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DCConfigs;
import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.item.ItemRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the game's part for the mod: loads it from the sample data in the given game directory,
 * lets a player catch a cold on waking, runs its course, spreads it, treats it and saves it.
 */
public class DiseaseExample {
    public static void main(String[] args) throws Exception {
        // The first argument is the game directory, else example/game under the working directory.
        // DataManager resolves config/diseasecraft through these paths, so this call has to come
        // before the mod loads.
        FMLPaths.loadAbsolutePaths(Path.of(args.length > 0 ? args[0] : "example/game"));
        // The vanilla content that the sample data names.
        ForgeRegistries.MOB_EFFECTS.register(new MobEffect().setRegistryName("minecraft", "weakness"));
        ForgeRegistries.PARTICLE_TYPES.register(new SimpleParticleType().setRegistryName("minecraft", "sneeze"));
        ModLoader.load(DiseaseCraft.class, Dist.CLIENT);
        // The server owner's setting: everyone's blood cell count is 40.
        DCConfigs.SERVER.universalBloodCellCount.set(40);

        Biome plains = new Biome(0.8F, 0.4F).setRegistryName("minecraft", "plains");
        // Both levels start from the same seed, 7, so their random draws run in the same sequence.
        Level serverLevel = new Level(false, new Random(7), plains);
        Level clientLevel = new Level(true, new Random(7), plains);
        // Players made from here on build their immune systems after the count of 40 is set,
        // because ImmuneSystem's constructor reads that setting.
        ServerPlayer first = new ServerPlayer(serverLevel);
        ServerPlayer second = new ServerPlayer(serverLevel);
        Player clientPlayer = new Player(clientLevel);
        first.setPos(0, 64, 0);
        second.setPos(1, 64, 0);
        clientPlayer.setPos(0, 64, 0);
        serverLevel.addFreshEntity(first);
        serverLevel.addFreshEntity(second);
        clientLevel.addFreshEntity(clientPlayer);
        Minecraft.m_91087_().f_91074_ = clientPlayer;
        first.f_8906_.m_6198_().toLocalClient = true;

        System.out.println("== The first player wakes up");
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(first));
        System.out.println("first: " + describe(first));

        int tick = 0;
        // The loop stops only when both server players have no active disease; the client player
        // is not checked, and no tick limit is set.
        while (!immune(first).getActiveDiseases().isEmpty() || !immune(second).getActiveDiseases().isEmpty()) {
            tick++;
            // The sizes are taken before the tick so that only the entries added during this tick
            // are printed below.
            int sounds = serverLevel.sounds.size(), particles = clientLevel.particles.size();
            for (Level level : List.of(serverLevel, clientLevel)) level.tickTime();
            // Each player, the client one included, gets the start phase, the living update and
            // the end phase, in that order.
            for (Player player : List.of(first, second, clientPlayer)) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(player));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
            for (String sound : serverLevel.sounds.subList(sounds, serverLevel.sounds.size())) System.out.println("tick " + tick + " sound " + sound);
            if (clientLevel.particles.size() > particles)
                System.out.println("tick " + tick + " client particles: " + (clientLevel.particles.size() - particles) + " x " + clientLevel.particles.get(particles).split(" ")[0]);
            // The status of both players prints on ticks 20, 40, 60 and so on.
            if (tick % 20 == 0) System.out.println("tick " + tick + " first: " + describe(first) + "\n        second: " + describe(second));
        }
        System.out.println("== Both are well again after " + tick + " ticks");
        System.out.println("first: " + describe(first) + ", memory " + immune(first).getDiseaseMemory());
        System.out.println("second: " + describe(second) + ", memory " + immune(second).getDiseaseMemory());
        System.out.println("client's copy of the first: " + immune(clientPlayer).serializeNBT());
        // contractDisease refuses a disease whose full name is already in memory, so this shows
        // whether the recovery now blocks a new infection.
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(first));
        System.out.println("waking again infects: " + !immune(first).getActiveDiseases().isEmpty());

        System.out.println("== Medication");
        Item medication = ItemRegistry.MEDICATION.get();
        NonNullList<ItemStack> tab = new NonNullList<>();
        medication.m_6787_(CreativeModeTab.f_40755_, tab);
        // Each stack that the item put into the tab list is tried in turn on the first player.
        for (ItemStack stack : tab) {
            List<Component> tooltip = new ArrayList<>();
            medication.m_7373_(stack, serverLevel, tooltip, null);
            first.setItemInHand(InteractionHand.MAIN_HAND, stack);
            var use = medication.m_7203_(serverLevel, first, InteractionHand.MAIN_HAND);
            // No tick loop runs here, so when the use made this stack the item in use, the item's
            // second call for that stack is made at once.
            if (first.useItem == stack) medication.m_5922_(stack, serverLevel, first);
            System.out.println(medication.m_5671_(stack) + " " + tooltip + ": use " + use.result() + ", damage " + stack.m_41773_()
                    + ", treatments " + immune(first).getActiveTreatments().stream().map(t -> t.getID() + " relieves " + t.getSymptomsRelieved()).toList());
            // Cleared so that the identity check for the next stack cannot match a stack left over
            // from this one.
            first.useItem = null;
        }

        System.out.println("== Save and load");
        CompoundTag saved = first.save(new CompoundTag());
        ServerPlayer restored = new ServerPlayer(serverLevel);
        // The printout of restored shows what of the immune system came back through the saved
        // tag.
        restored.load(saved);
        System.out.println("restored: " + immune(restored).serializeNBT());
    }

    /**
     * Throws IllegalStateException when the player has no immune system capability.
     */
    private static IImmuneSystem immune(Player player) {
        return player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(IllegalStateException::new);
    }

    /**
     * Builds one status line: each active disease with its incubation and duration, then health, a
     * food value and the active effects.
     */
    private static String describe(Player player) {
        List<String> diseases = new ArrayList<>();
        for (IDisease disease : immune(player).getActiveDiseases())
            diseases.add(disease + " (incubation " + disease.getIncubation() + ", duration " + disease.getDuration() + ")");
        return "diseases " + diseases + ", health " + player.getHealth() + ", food " + player.m_36324_().m_38702_()
                + ", effects " + player.activeEffects.values();
    }
}
