/*
 * Sets up the game once per test run and hands tests fresh levels, players and spawned entities.
 * load fills the Forge registries with the vanilla ids the tests use and loads the DiseaseCraft
 * mod for the client side from the files under src/test/resources/game. It then records every
 * posted ContractDiseaseEvent in CONTRACTIONS. Tests read that list, and the player's immune
 * system capability, to see which contractions happened and which diseases became active.
 */
package mc.Mitchellbrine.diseasecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.event.ContractDiseaseEvent;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's part in the tests: loads the mod once from the test data, and makes levels and players. */
public final class TestGame {
    /**
     * Shared by every test and never cleared here; callers clear it before an action so that it
     * holds only that action's contractions.
     */
    public static final List<ContractDiseaseEvent> CONTRACTIONS = new ArrayList<>();
    public static final EntityType<?> ZOMBIE = new EntityType<>().setRegistryName("minecraft", "zombie");
    public static final EntityType<?> PIG = new EntityType<>().setRegistryName("minecraft", "pig");
    public static Item apple, bread, bow, helmet, cod;
    public static Block stone;
    /**
     * Set on the first call, so later calls from other test classes' setup return at once; without
     * it a second listener would be added and every contraction would be recorded twice.
     */
    private static boolean loaded;

    public static synchronized void load() throws ReflectiveOperationException {
        if (loaded) return;
        loaded = true;
        // The game paths point at the test data before anything loads, so the mod reads its files
        // from there.
        FMLPaths.loadAbsolutePaths(Path.of("src/test/resources/game"));
        // The entries the tests name by id are registered before the mod loads.
        ForgeRegistries.ENTITIES.register(ZOMBIE);
        ForgeRegistries.ENTITIES.register(PIG);
        ForgeRegistries.MOB_EFFECTS.register(new MobEffect().setRegistryName("minecraft", "poison"));
        ForgeRegistries.PARTICLE_TYPES.register(new SimpleParticleType().setRegistryName("minecraft", "sneeze"));
        // apple alone gets FoodProperties, built with 4 and 0.3F; the other items carry plain
        // properties.
        apple = item("apple", new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_()));
        bread = item("bread", new Item.Properties());
        bow = item("bow", new Item.Properties());
        helmet = item("iron_helmet", new Item.Properties());
        cod = item("cod", new Item.Properties());
        // Built with true, unlike the Block(false) that VectorTest uses to make bonemeal match.
        stone = new Block(true).setRegistryName("minecraft", "stone");
        ForgeRegistries.BLOCKS.register(stone);
        ForgeRegistries.POTIONS.register(new Potion().setRegistryName("minecraft", "healing"));
        ModLoader.load(DiseaseCraft.class, Dist.CLIENT);
        // Added after loading, so only contractions posted from then on are recorded.
        MinecraftForge.EVENT_BUS.addListener((ContractDiseaseEvent event) -> CONTRACTIONS.add(event));
    }

    private static Item item(String name, Item.Properties properties) {
        Item item = new Item(properties).setRegistryName("minecraft", name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    /**
     * Seed 1 gives the same random sequence on every run. Plains has temperature 0.8 and downfall
     * 0.4, which VectorTest's water and biome checks rely on.
     */
    public static Level level(boolean client) {
        return new Level(client, new Random(1), new Biome(0.8F, 0.4F).setRegistryName("minecraft", "plains"));
    }

    /** A server player standing at the origin of a new server level. */
    public static ServerPlayer player() {
        // A new level on each call keeps mobs spawned for one player away from every other player.
        return player(level(false), 0);
    }

    public static ServerPlayer player(Level level, double x) {
        ServerPlayer player = new ServerPlayer(level);
        return spawn(player, x);
    }

    public static <E extends Entity> E spawn(E entity, double x) {
        // Only x varies, with y at 64 and z at 0. Entities spawned at x 1 and 2 therefore stand
        // one and two blocks from a player at 0.
        entity.setPos(x, 64, 0);
        entity.f_19853_.addFreshEntity(entity);
        return entity;
    }

    public static IImmuneSystem immune(Player player) {
        // Throws IllegalStateException when the player carries no immune system capability.
        return player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(IllegalStateException::new);
    }

    public static List<String> activeIds(Player player) {
        // Base ids, in the order that getActiveDiseases returns them.
        return immune(player).getActiveDiseases().stream().map(d -> d.getBaseID()).toList();
    }
}
