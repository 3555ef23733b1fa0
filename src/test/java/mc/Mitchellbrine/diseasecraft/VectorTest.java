/*
 * Checks which infection vectors fire for which game events, and that holding a disease can make
 * item use harmful. Each check posts a Forge event, or calls an item-use method, for a player and
 * reads back the vectors that produced a ContractDiseaseEvent. caught does this by clearing
 * TestGame's shared CONTRACTIONS list, running the action and formatting each recorded event. A
 * few checks then use activeIds to see which disease actually became active, since a contraction
 * event alone does not show that.
 */
package mc.Mitchellbrine.diseasecraft;

import static mc.Mitchellbrine.diseasecraft.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.brewing.PlayerBrewedPotionEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Catching a disease through each vector, and symptoms triggered by using an item. */
class VectorTest {
    /**
     * Runs once before the tests. TestGame.load ignores repeat calls, so other test classes can
     * make the same call.
     */
    @BeforeAll
    static void load() throws ReflectiveOperationException {
        TestGame.load();
    }

    /** The vectors (type=params) through which the event made the player roll and pass, sorted. */
    static List<String> caught(Player player, Event event) {
        // Posting runs the mod's handlers before post returns, so the contractions are already
        // recorded when the list is read.
        return caught(player, () -> MinecraftForge.EVENT_BUS.post(event));
    }

    static List<String> caught(Player player, Runnable action) {
        // Cleared first, so earlier actions' contractions don't show up in this result.
        CONTRACTIONS.clear();
        action.run();
        // Events for other players are dropped by comparing identity. Each vector is formatted as
        // its type without the diseasecraft: prefix, plus "=" and the params unless those are
        // blank. Type diseasecraft:entity_aabb with params minecraft:zombie gives
        // "entity_aabb=minecraft:zombie", and a blank lightning vector gives "lightning". Sorting
        // makes the result independent of the order in which the handlers fire.
        return CONTRACTIONS.stream().filter(e -> e.getPlayer() == player)
                .map(e -> e.getVector().type.replace("diseasecraft:", "") + (e.getVector().params.isBlank() ? "" : "=" + e.getVector().params)).sorted().toList();
    }

    @Test
    void wakingUpContractsByWeight() {
        ServerPlayer player = player();
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
        // activeIds is checked rather than caught, because the point is which disease ends up held
        // and not just which rolls ran.
        assertEquals(List.of("test:flu"), activeIds(player), "weight 100 always, weight 0 never");
    }

    @Test
    void nearbyMobsAndAttackersMatchTheirEntityType() {
        ServerPlayer player = player();
        // A pig one block away matches no vector, so the update gives nothing.
        spawn(new Entity(PIG, player.f_19853_), 1);
        assertEquals(List.of(), caught(player, new LivingEvent.LivingUpdateEvent(player)));
        Entity zombie = spawn(new Entity(ZOMBIE, player.f_19853_), 2);
        // With the zombie two blocks away, game time 7 still gives nothing and game time 20 gives
        // the zombie match.
        player.f_19853_.gameTime = 7;
        assertEquals(List.of(), caught(player, new LivingEvent.LivingUpdateEvent(player)), "checked once a second");
        player.f_19853_.gameTime = 20;
        assertEquals(List.of("entity_aabb=minecraft:zombie"), caught(player, new LivingEvent.LivingUpdateEvent(player)));

        // The zombie here is the damage source's entity, and that is what damage_mob compares with
        // its params.
        assertEquals(List.of("damage_mob=minecraft:zombie"), caught(player, new LivingHurtEvent(player, new EntityDamageSource("mob", zombie))));
        // This pig is built but never spawned, so it only acts as the attacker.
        assertEquals(List.of(), caught(player, new LivingHurtEvent(player, new EntityDamageSource("mob", new Entity(PIG, player.f_19853_)))),
                "the attacker is compared, not the player");
        // After these passing contractions the player holds test:flu alone, listed once.
        assertEquals(List.of("test:flu"), activeIds(player));
    }

    @Test
    void waterAndBiomeVectorsFollowTheirParams() {
        ServerPlayer plains = player();
        // A dry player on plains, out of water, matches nothing.
        assertEquals(List.of(), caught(plains, new LivingEvent.LivingUpdateEvent(plains)));
        plains.inRain = true;
        // Rain alone trips is_wet but not in_water.
        assertEquals(List.of("is_wet"), caught(plains, new LivingEvent.LivingUpdateEvent(plains)));
        plains.inWater = true;
        assertEquals(List.of("in_water", "is_wet"), caught(plains, new LivingEvent.LivingUpdateEvent(plains)), "0.8 is below inwater_temp 0.9");

        // The swamp level has temperature 0.4 and downfall 0.9, and the player stands at its
        // origin.
        ServerPlayer swamp = player(new Level(false, new Random(1), new Biome(0.4F, 0.9F).setRegistryName("minecraft", "swamp")), 0);
        swamp.inWater = true;
        // 0.4 is at most 0.5 and 0.9 is at least 0.8, so biome_temp_and_downfall matches here.
        // With plains' 0.8 and 0.4 it failed both bounds. The swamp id also satisfies both biome
        // vectors.
        assertEquals(List.of("biome_temp_and_downfall=-0.5;0.8", "in_biome=minecraft:swamp", "in_water", "inwater_biome=minecraft:swamp", "is_wet"),
                caught(swamp, new LivingEvent.LivingUpdateEvent(swamp)), "temperature at most 0.5, downfall at least 0.8");
    }

    @Test
    void eachEventVectorMatchesItsParams() {
        // One player serves every event below. Each caught call clears the list, so each assertion
        // sees only its own event.
        ServerPlayer p = player();
        Level level = p.f_19853_;
        // The same interaction matches a pig but not a zombie, since the params name the pig.
        assertEquals(List.of("entity_interact=minecraft:pig"), caught(p, new PlayerInteractEvent.EntityInteract(p, new Entity(PIG, level))));
        assertEquals(List.of(), caught(p, new PlayerInteractEvent.EntityInteract(p, new Entity(ZOMBIE, level))));
        assertEquals(List.of("lightning"), caught(p, new EntityStruckByLightningEvent(p)));
        assertEquals(List.of("equip_change_head=minecraft:iron_helmet"), caught(p, new LivingEquipmentChangeEvent(p, EquipmentSlot.HEAD, new ItemStack(helmet))));
        // The same helmet in the chest slot gives nothing, because the slot is part of the vector
        // type.
        assertEquals(List.of(), caught(p, new LivingEquipmentChangeEvent(p, EquipmentSlot.CHEST, new ItemStack(helmet))));
        // Both one-argument ResourceLocations fall into the minecraft namespace, so the
        // dimension's id reads minecraft:the_nether.
        assertEquals(List.of("dim_enter=minecraft:the_nether"),
                caught(p, new PlayerEvent.PlayerChangedDimensionEvent(p, new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("the_nether")))));
        assertEquals(List.of(), caught(p, new PlayerEvent.PlayerChangedDimensionEvent(p, new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("the_end")))));
        // A source named ARROW matches params arrow, while one named mob does not.
        assertEquals(List.of("shield_block=arrow"), caught(p, new ShieldBlockEvent(p, new DamageSource("ARROW"))));
        assertEquals(List.of(), caught(p, new ShieldBlockEvent(p, new DamageSource("mob"))));
        assertEquals(List.of(), caught(p, new BonemealEvent(p, level, p.m_20097_(), new BlockState(stone))), "not harvestable");
        assertEquals(List.of("bonemeal_use=true"), caught(p, new BonemealEvent(p, level, p.m_20097_(), new BlockState(new Block(false)))));
        assertEquals(List.of("pickup_item=minecraft:apple"), caught(p, new PlayerEvent.ItemPickupEvent(p, new ItemStack(apple))));
        // cod, bread, cod gives two cod entries; the bread stack adds nothing.
        assertEquals(List.of("fished=minecraft:cod", "fished=minecraft:cod"),
                caught(p, new ItemFishedEvent(p, List.of(new ItemStack(cod), new ItemStack(bread), new ItemStack(cod)))), "a roll for each matching stack");
        // One destroyed bow trips two vectors, destroy_item and item_break.
        assertEquals(List.of("destroy_item=minecraft:bow", "item_break=minecraft:bow"), caught(p, new PlayerDestroyItemEvent(p, new ItemStack(bow))));
        PlayerSleepInBedEvent sleep = new PlayerSleepInBedEvent(p);
        assertEquals(List.of(), caught(p, sleep));
        // The same event object is posted again, now carrying a sleeping problem, and its name
        // becomes the params.
        sleep.setResult(Player.BedSleepingProblem.NOT_SAFE);
        assertEquals(List.of("sleep=NOT_SAFE"), caught(p, sleep));
        assertEquals(List.of("craft_item=minecraft:bread"), caught(p, new PlayerEvent.ItemCraftedEvent(p, new ItemStack(bread))));
        // A smelted cod matches because the vector's params are blank.
        assertEquals(List.of("smelt_item"), caught(p, new PlayerEvent.ItemSmeltedEvent(p, new ItemStack(cod))), "empty params: any item");
        assertEquals(List.of("break_block=minecraft:stone"), caught(p, new LivingDestroyBlockEvent(p, new BlockState(stone))));
        ItemStack potion = new ItemStack(bread);
        // The brewed stack is bread carrying a Potion string tag. The match is on
        // minecraft:healing, the potion registered in TestGame.load, not on the bread's id.
        potion.getOrCreateTag().m_128359_("Potion", "minecraft:healing");
        assertEquals(List.of("brew_item=minecraft:healing"), caught(p, new PlayerBrewedPotionEvent(p, potion)));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bread));
        // No event is posted here. The use comes from calling m_6672_ with the main hand, which is
        // why caught also takes a Runnable.
        assertEquals(List.of("use_item=minecraft:bread"), caught(p, () -> p.m_6672_(InteractionHand.MAIN_HAND)));
        // All those contractions leave p holding only test:everything.
        assertEquals(List.of("test:everything"), activeIds(p));

        // A fresh archer, so p's diseases don't affect the nock checks.
        ServerPlayer archer = player();
        ArrowNockEvent nock = new ArrowNockEvent(archer, new ItemStack(bow));
        assertEquals(List.of("arrow_attempt=true"), caught(archer, nock));
        assertEquals(InteractionResult.FAIL, nock.getAction().result(), "params true: a contraction fails the nock");
        // The second nock is posted directly on the same archer, and only its action is checked.
        ArrowNockEvent again = new ArrowNockEvent(archer, new ItemStack(bow));
        MinecraftForge.EVENT_BUS.post(again);
        assertNull(again.getAction(), "no new contraction, the bow draws");
    }

    @Test
    void usingAnItemWhileIllCanHarm() {
        ServerPlayer player = player();
        // The disease is given directly, without any vector.
        immune(player).contractDisease("test:flu");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bread));
        player.m_6672_(InteractionHand.MAIN_HAND);
        // Health starts at 20 and using bread leaves it there.
        assertEquals(20.0F, player.getHealth(), "harm names the apple");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(apple));
        player.m_6672_(InteractionHand.MAIN_HAND);
        // Using the apple drops health from 20 to 17, a loss of 3.
        assertEquals(17.0F, player.getHealth());
    }
}
