/*
 * Keeps an index of disease vectors, each a type string plus a params string, read from JSON or
 * NBT, and turns game events into chances for a player to contract the diseases tied to each
 * vector. fromJSONObject and fromCompoundTag register a vector for a disease base by filling the
 * types list and both maps, and the static handlers read that index through
 * DataManager.vectorManager. Each handler skips players without the immune-system capability,
 * checks whether its type is registered, works out a per-vector condition from params and passes
 * it to contractTest. contractTest rolls RAND against each disease's vector probability and posts
 * a cancelable ContractDiseaseEvent before contracting. The handlers need a VectorManager to be
 * built and stored in DataManager.vectorManager first, because that constructor also seeds the
 * shared static RAND.
 */
package mc.Mitchellbrine.diseasecraft.disease.vector;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.event.ContractDiseaseEvent;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.ImmuneProvider;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.brewing.PlayerBrewedPotionEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VectorManager {

        /**
         * Gets one entry per successful registration call, so the same vector can appear more than
         * once when several diseases share it.
         */
        public List<DVector> vectors;
        /**
         * Holds the type of every registration and may repeat a type. The handlers only call
         * contains on it, as a quick gate before they look the type up in vectorsByType. Whenever
         * a type is in this list, vectorsByType also has a non-null list for it, because both are
         * filled in the same call.
         */
        public List<String> types;

        /**
         * Maps a type string to the vectors registered under it. A vector is added only when the
         * list does not already contain an equal one.
         */
        private Map<String, List<DVector>> vectorsByType;

        /**
         * Maps a vector to the disease bases it can pass on. Every vector put into vectorsByType
         * gets an entry here in the same call, which is what lets contractTest iterate this map's
         * list without a null check.
         */
        private Map<DVector, List<DiseaseBase>> diseasesByVector;

        /**
         * Static so the static handlers can share it, but it is assigned in the constructor. Until
         * an instance exists it is null, and each new instance reseeds it with the same fixed
         * seed, which restarts the same roll sequence.
         */
        private static Random RAND;

        public VectorManager(){
                vectors = new ArrayList<>();
                types = new ArrayList<>();
                vectorsByType = new HashMap<>();
                diseasesByVector = new HashMap<>();
                RAND = new Random(525600L);
        }

        /**
         * Returns the live internal list, so changes a caller makes to it also change the index.
         * Returns null for a type that was never registered.
         */
        public List<DVector> getVectorsByType(String type){
                return vectorsByType.get(type);
        }

        /**
         * Returns null for a null vector and for a vector with no registered diseases. A non-null
         * result is the live list held in the map.
         */
        public List<DiseaseBase> getDiseasesByVector(DVector vector){
                return vector != null ? diseasesByVector.get(vector) : null;
        }

        /**
         * Builds a vector from "type" and the optional "heap" key, where a missing heap becomes
         * the empty string, and registers it for base. A JSON object without "type" makes get
         * return null, so getAsString then throws. The same vector is returned whether or not it
         * was already registered.
         */
        public DVector fromJSONObject(DiseaseBase base, JsonObject obj){
                DVector vect = new DVector(obj.get("type").getAsString(),obj.has("heap") ? obj.get("heap").getAsString() : "");
                // When this base is already recorded for an equal vector, the method returns
                // before touching any collection, so loading the same disease twice adds nothing.
                // A vector shared with a different base does not return here; it goes on and is
                // appended to vectors and types again.
                if (diseasesByVector != null && diseasesByVector.containsKey(vect) && diseasesByVector.get(vect).contains(base)){
                        return vect;
                }
                vectors.add(vect);
                types.add(vect.type);
                // Reuses the existing list for this type when there is one, so vectors from
                // several diseases gather under one key instead of replacing each other.
                List<DVector> vecs = new ArrayList<>();
                if (vectorsByType.containsKey(vect.type) && vectorsByType.get(vect.type) != null){
                        vecs = vectorsByType.get(vect.type);
                }
                if (!vecs.contains(vect)){
                        vecs.add(vect);
                }
                // Both branches leave the type mapped to vecs. When the list was reused it is the
                // same object, and replace only writes it back.
                if (vectorsByType.containsKey(vect.type)){
                        vectorsByType.replace(vect.type,vecs);
                } else
                        vectorsByType.put(vect.type,vecs);
                // Same gather-then-store pattern as for the type map. For example, diseases A and
                // B loaded with an equal {"type":"diseasecraft:sleep"} leave one vector whose list
                // holds [A, B], so one sleep event rolls for both.
                List<DiseaseBase> bases = new ArrayList<>();
                if (diseasesByVector.containsKey(vect) && diseasesByVector.get(vect) != null){
                        bases = diseasesByVector.get(vect);
                }
                if (!bases.contains(base)){
                        bases.add(base);
                }
                if (diseasesByVector.containsKey(vect)){
                        diseasesByVector.replace(vect,bases);
                } else
                        diseasesByVector.put(vect,bases);
                return vect;
        }

        /**
         * Writes a vector back in the shape fromJSONObject reads. A blank params is left out, so
         * after a round trip it comes back as the empty string; whitespace-only params therefore
         * do not survive.
         */
        public JsonObject toJSONObject(DVector vector){
                JsonObject obj = new JsonObject();
                obj.addProperty("type",vector.type);
                if (!vector.params.isBlank())
                        obj.addProperty("heap",vector.params);
                return obj;
        }

        /**
         * Reads a vector from NBT and registers it in the same way fromJSONObject does. heap is
         * read only when m_128441_("heap") is true; otherwise params is the empty string.
         */
        public DVector fromCompoundTag(DiseaseBase base, CompoundTag obj){
                DVector vect = new DVector(obj.m_128461_("type"),obj.m_128441_("heap") ? obj.m_128461_("heap") : "");
                // Same early return as the JSON path: this base is already recorded for an equal
                // vector, so the collections are left as they are.
                if (diseasesByVector != null && diseasesByVector.containsKey(vect) && diseasesByVector.get(vect).contains(base)){
                        return vect;
                }
                vectors.add(vect);
                types.add(vect.type);
                List<DVector> vecs = new ArrayList<>();
                if (vectorsByType.containsKey(vect.type) && vectorsByType.get(vect.type) != null){
                        vecs = vectorsByType.get(vect.type);
                }
                if (!vecs.contains(vect)){
                        vecs.add(vect);
                }
                if (vectorsByType.containsKey(vect.type)){
                        vectorsByType.replace(vect.type,vecs);
                } else
                        vectorsByType.put(vect.type,vecs);
                List<DiseaseBase> bases = new ArrayList<>();
                if (diseasesByVector.containsKey(vect) && diseasesByVector.get(vect) != null){
                        bases = diseasesByVector.get(vect);
                }
                if (!bases.contains(base)){
                        bases.add(base);
                }
                if (diseasesByVector.containsKey(vect)){
                        diseasesByVector.replace(vect,bases);
                } else
                        diseasesByVector.put(vect,bases);
                return vect;
        }

        @SubscribeEvent
        public static void entity_interact(PlayerInteractEvent.EntityInteract event){
                // Every handler begins with this capability check, so the orElseThrow that follows
                // can't throw once the check has passed.
                if (!event.getPlayer().getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:entity_interact")){
                        Player player = event.getPlayer();
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:entity_interact")){
                                // params must name an entity type. A blank or malformed id makes
                                // the ResourceLocation constructor throw before contractTest runs,
                                // and an id missing from the registry yields no match, so the test
                                // is false.
                                contractTest(player,immune,vect,event.getTarget().m_6095_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ENTITIES).get());
                        }
                }
        }

        @SubscribeEvent
        public static void player_awaken(PlayerWakeUpEvent event){
                if (!event.getPlayer().getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:player_awaken")){
                        Player player = event.getPlayer();
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:player_awaken")){
                                // The single-argument overload passes a test of true, so each
                                // wake-up rolls for every disease on every vector of this type.
                                contractTest(player,immune,vect);
                        }
                }
        }

        @SubscribeEvent
        public static void entity_AABBandInwater_Biome(LivingEvent.LivingUpdateEvent event){
                if (event.getEntityLiving() instanceof Player){
                            Player player = (Player) event.getEntityLiving();
                            if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                    // The whole block runs only when m_46467_ is a multiple of 20, so the checks
                    // below run once in every 20 of these update events instead of on each one.
                    if (player.m_20193_().m_46467_() % 20 == 0) {
                            if (DataManager.vectorManager.types.contains("diseasecraft:entity_aabb")){
                                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                                    // The search box is the one from m_142469_, grown by 2 through
                                    // m_82400_. The entities found in it are collected once and
                                    // reused for every vector.
                                    AABB box = player.m_142469_().m_82400_(2D);
                                    List<Entity> entities = player.m_20193_().m_45933_(player,box);
                                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:entity_aabb")){
                                            // One roll is made per matching entity, not per
                                            // vector. Three matching entities in the box give
                                            // three separate contractTest calls, each with its own
                                            // chance to contract.
                                            for (Entity entity : entities){
                                                    if (entity.m_6095_() != RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ENTITIES).get())
                                                            continue;
                                                    contractTest(player,immune,vect);
                                            }
                                    }
                            }
                            if (DataManager.vectorManager.types.contains("diseasecraft:inwater_biome")){
                                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:inwater_biome")){
                                            // Both conditions are required: m_20069_ must be true,
                                            // and the registry name from the biome lookup must
                                            // equal params exactly, for example "minecraft:swamp",
                                            // with no namespace added.
                                            contractTest(player,immune,vect,player.m_20069_() && player.m_20193_().m_204166_(player.m_20097_()).m_203334_().getRegistryName().toString().equals(vect.params));
                                    }
                            }
                            if (DataManager.vectorManager.types.contains("diseasecraft:inwater_temp")){
                                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:inwater_temp")){
                                            // params is parsed as a float and is a lower bound
                                            // only, unlike the sign rule of
                                            // biome_temp_and_downfall. A params of "0.8" passes
                                            // when m_20069_ is true and m_47554_ is 0.8 or more. A
                                            // non-numeric params makes parseFloat throw.
                                            contractTest(player,immune,vect,player.m_20069_() && player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() >= Float.parseFloat(vect.params));
                                    }
                            }
                            if (DataManager.vectorManager.types.contains("diseasecraft:in_biome")){
                                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:in_biome")){
                                            // Same biome-name match as inwater_biome but without
                                            // the m_20069_ condition, so the player only has to
                                            // stand in the named biome.
                                            contractTest(player,immune,vect,player.m_20193_().m_204166_(player.m_20097_()).m_203334_().getRegistryName().toString().equals(vect.params));
                                    }
                            }
                            if (DataManager.vectorManager.types.contains("diseasecraft:biome_temp_and_downfall")){
                                    // Example with params "-0.5;0.8": the first part is negative,
                                    // so m_47554_ must be at most 0.5, and the second is positive,
                                    // so m_47548_ must be at least 0.8. In the two-part form 0
                                    // means at least 0, but a lone "0" fails the > 0f test and
                                    // means at most 0. Parts after the second are ignored.
                                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
                                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:biome_temp_and_downfall")){
                                            // "temperature;downfall" or just "temperature"; a negative value means "at most", otherwise "at least"
                                            contractTest(player,immune,vect,
                                                    vect.params.split(";").length > 1 ?
                                                            (Float.parseFloat(vect.params.split(";")[0]) < 0 ? player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() <= Math.abs(Float.parseFloat(vect.params.split(";")[0])) :
                                                                    player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() >= Float.parseFloat(vect.params.split(";")[0])) &&
                                                                    (Float.parseFloat(vect.params.split(";")[1]) < 0 ? player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47548_() <= Math.abs(Float.parseFloat(vect.params.split(";")[1])) :
                                                                            player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47548_() >= Float.parseFloat(vect.params.split(";")[1])) :
                                                            Float.parseFloat(vect.params) > 0f ? player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() >= Float.parseFloat(vect.params) : player.m_20193_().m_204166_(player.m_20097_()).m_203334_().m_47554_() <= Math.abs(Float.parseFloat(vect.params)));
                                    }
                            }
                            if (DataManager.vectorManager.types.contains("diseasecraft:in_water")){
                                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
                                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:in_water")){
                                            // The test is simply the result of m_20069_, with
                                            // params not used.
                                            contractTest(player,immune,vect,player.m_20069_());
                                    }
                            }
                            // Water, rain or a bubble column is the wet test. It is kept separate
                            // from in_water, which checks for water alone, so the two types can be
                            // configured independently.
                            if (DataManager.vectorManager.types.contains("diseasecraft:is_wet")){
                                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
                                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:is_wet")){
                                            // Same pattern as in_water, with m_20071_ as the test;
                                            // params is not read.
                                            contractTest(player,immune,vect,player.m_20071_());
                                    }
                            }
                    }
                }
        }

        @SubscribeEvent
        public static void use_item(LivingEntityUseItemEvent.Start event){
                if (event.getEntityLiving() instanceof Player){
                            Player player = (Player) event.getEntityLiving();
                            if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                    // The capability is fetched before the type check because the active-disease
                    // loop below needs it even when no use_item vector is registered.
                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                    if (DataManager.vectorManager.types.contains("diseasecraft:use_item")){
                            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:use_item")){
                                    // The item being used must be the item whose registry id is
                                    // params. Each vector of this type rolls separately.
                                    contractTest(player,immune,vect,event.getItem().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params), ForgeRegistries.ITEMS).get());
                            }
                    }
                    // Effects of active diseases that are triggered by using an item
                        for (IDisease disease : immune.getActiveDiseases()){
                                List<DEffect> effects = DataManager.effectManager.getEffects(DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()));
                                effects.forEach(effect -> {
                                        // Only effects flagged as triggered by vectors are
                                        // checked, and only their entries of type
                                        // "diseasecraft:use_item".
                                        if (effect.isVecTrig()){
                                                effect.getVecTrigByType("diseasecraft:use_item").forEach(basicEffect -> {
                                                        // tickWeight acts as a percent chance, because
                                                        // nextInt(100) gives 0 to 99. A weight of 25 fires
                                                        // on 25 of 100 rolls, a weight of 100 or more always
                                                        // fires, and 0 or less never fires.
                                                        if (RAND.nextInt(100) < basicEffect.tickWeight){
                                                                // "harm" is the only heap value handled; entries
                                                                // with any other heap do nothing here.
                                                                switch (basicEffect.heap){
                                                                        case "harm":
                                                                                // modifier is either "item,amount" or a bare amount.
                                                                                // "minecraft:apple,2.0" deals 2.0 damage only when
                                                                                // the item in use is an apple, while "3" deals 3 for
                                                                                // any item. A value that doesn't parse as a float
                                                                                // throws.
                                                                                if (basicEffect.modifier.split(",").length > 1){
                                                                                        if (event.getItem().m_41720_() == RegistryObject.create(new ResourceLocation(basicEffect.modifier.split(",")[0]),ForgeRegistries.ITEMS).get()){
                                                                                                player.m_6469_(DataManager.DISEASE_GENERIC, Float.parseFloat(basicEffect.modifier.split(",")[1]));
                                                                                        }
                                                                                } else
                                                                                        player.m_6469_(DataManager.DISEASE_GENERIC,Float.parseFloat(basicEffect.modifier));
                                                                                // Text after a second comma is ignored, because only
                                                                                // parts 0 and 1 of the split are read.
                                                                                break;
                                                                }
                                                        }
                                                });
                                        }
                                });
                        }
                }
        }

        @SubscribeEvent
        public static void lightning(EntityStruckByLightningEvent event){
                if (event.getEntity() instanceof Player){
                            Player player = (Player) event.getEntity();
                            if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                    if (DataManager.vectorManager.types.contains("diseasecraft:lightning")){
                            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:lightning")){
                                    // No condition is checked, so each lightning strike on the
                                    // player rolls for all diseases on all vectors of this type.
                                    contractTest(player,immune,vect);
                            }
                    }
                }
        }

        @SubscribeEvent
        public static void equip_change_(LivingEquipmentChangeEvent event){
                if (event.getEntityLiving() instanceof Player){
                            Player player = (Player) event.getEntityLiving();
                            if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                    // The type key holds the slot name lower-cased, for example
                    // "diseasecraft:equip_change_head" when m_20751_ returns "HEAD" or "head", so
                    // each slot is set up as a separate type.
                    if (DataManager.vectorManager.types.contains("diseasecraft:equip_change_"+event.getSlot().m_20751_().toLowerCase())){
                            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:equip_change_"+event.getSlot().m_20751_().toLowerCase())){
                                    // Compared against the new stack from getTo, so the roll fires
                                    // when the named item is put into the slot, not when it is
                                    // taken out.
                                    contractTest(player,immune,vect,event.getTo().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ITEMS).get());
                            }
                    }
                }
        }

        @SubscribeEvent
        public static void damage_(LivingHurtEvent event){
                if (event.getEntityLiving() instanceof Player){
                            Player player = (Player) event.getEntityLiving();
                            if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                    // The key below is built from the damage source's f_19326_ string. A value of
                    // "fall" looks up "diseasecraft:damage_fall", so each kind of damage is a
                    // separate type.
                    IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                    if (DataManager.vectorManager.types.contains("diseasecraft:damage_"+event.getSource().f_19326_)){
                            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:damage_"+event.getSource().f_19326_)){
                                    // This is a reference comparison with a string literal, and it
                                    // holds only when both refer to the same interned instance. In
                                    // that case the attacker's type is compared with params.
                                    if (event.getSource().f_19326_ == "mob"){
                                            contractTest(player,immune,vect,event.getSource().m_7639_().m_6095_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ENTITIES).get());
                                    } else
                                            contractTest(player,immune,vect);
                             }
                    }
                }
        }

        @SubscribeEvent
        public static void dim_enter(PlayerEvent.PlayerChangedDimensionEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                if (DataManager.vectorManager.types.contains("diseasecraft:dim_enter")){
                    for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:dim_enter")){
                            // params is compared with the id of the destination
                            // dimension. A blank or malformed params makes the ResourceLocation
                            // constructor throw.
                            contractTest(player,immune,vect,new ResourceLocation(vect.params).equals(event.getTo().m_135782_()));
                    }
                    // Printed to standard output on each dimension change while a dim_enter vector
                    // exists, whether or not any of them matched.
                    System.out.println("Dimension registry tag: " + event.getTo().getRegistryName());
                }
        }

        @SubscribeEvent
        public static void shield_block(ShieldBlockEvent event){
                if (event.getEntityLiving() instanceof Player){
                            Player player = (Player) event.getEntityLiving();
                            if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                    if (DataManager.vectorManager.types.contains("diseasecraft:shield_block")){
                            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:shield_block")){
                                    // A blank params matches every blocked hit. Otherwise the
                                    // blocked source's f_19326_ is compared with params, ignoring
                                    // case, so "Arrow" and "arrow" both match.
                                    contractTest(player,immune,vect,vect.params.isBlank() || event.getDamageSource().f_19326_.equalsIgnoreCase(vect.params));
                            }
                    }
                }
        }

        @SubscribeEvent
        public static void bonemeal_use(BonemealEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:bonemeal_use")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:bonemeal_use")){
                                // && binds tighter than ||. A blank params matches every use;
                                // "true" matches only when canHarvestBlock holds for the target
                                // block; "false" or any other text never matches, because
                                // parseBoolean returns false.
                                contractTest(player,immune,vect,vect.params.isBlank() || Boolean.parseBoolean(vect.params) && event.getBlock().canHarvestBlock(event.getWorld(),event.getPos(),player));
                        }
                }
        }

        @SubscribeEvent
        public static void item_pickup(PlayerEvent.ItemPickupEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:pickup_item")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:pickup_item")){
                                contractTest(player,immune,vect,event.getStack().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ITEMS).get());
                        }
                }
        }

        @SubscribeEvent
        public static void fished(ItemFishedEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:fished")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:fished")){
                                // A blank params gives one roll per catch, however many items were
                                // caught.
                                if (vect.params.isBlank()){
                                        contractTest(player,immune,vect);
                                } else
                                        event.getDrops().forEach(itemStack -> {
                                                contractTest(player,immune,vect,itemStack.m_41720_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ITEMS).get());
                                        });
                        }
                }
        }

        @SubscribeEvent
        public static void destroy_item(PlayerDestroyItemEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:destroy_item")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:destroy_item")){
                                // Matches on the stack from getOriginal. item_break below listens
                                // to the same event, so one breaking item can roll for both types
                                // when both are configured.
                                contractTest(player,immune,vect,event.getOriginal().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ITEMS).get());
                        }
                }
        }

        @SubscribeEvent
        public static void sleep(PlayerSleepInBedEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:sleep")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:sleep")){
                                if (vect.params.isBlank()){
                                        contractTest(player,immune,vect);
                                } else
                                        contractTest(player,immune,vect,event.getResultStatus() != null && Player.BedSleepingProblem.valueOf(vect.params) == event.getResultStatus());
                        }
                }
        }

        @SubscribeEvent
        public static void craft_item(PlayerEvent.ItemCraftedEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:craft_item")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:craft_item")){
                                contractTest(player,immune,vect,event.getCrafting().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ITEMS).get());
                        }
                }
        }

        @SubscribeEvent
        public static void smelt_item(PlayerEvent.ItemSmeltedEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:smelt_item")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:smelt_item")){
                                // Empty params matches every smelted item. This uses isEmpty, so a
                                // params of spaces is not treated as empty and goes to the
                                // ResourceLocation constructor.
                                contractTest(player,immune,vect,vect.params.isEmpty() || event.getSmelting().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ITEMS).get());
                        }
                }
        }

        @SubscribeEvent
        public static void break_block(LivingDestroyBlockEvent event){
                if (event.getEntityLiving() instanceof Player){
                            Player player = (Player) event.getEntityLiving();
                            if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                    if (DataManager.vectorManager.types.contains("diseasecraft:break_block")){
                            IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                            for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:break_block")){
                                    // A blank params matches any block broken by a player.
                                    // Otherwise the block from m_60734_ on the broken state must
                                    // be the registry block named by params.
                                    contractTest(player,immune,vect,vect.params.isBlank() || event.getState().m_60734_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.BLOCKS).get());
                            }
                    }
                }
        }

        @SubscribeEvent
        public static void brew_item(PlayerBrewedPotionEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:brew_item")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:brew_item")){
                                // Compares the potion that m_43579_ reads from the brewed stack
                                // with the registry potion named by params, so the id is a potion
                                // id, not an item id.
                                contractTest(player,immune,vect,PotionUtils.m_43579_(event.getStack()) == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.POTIONS).get());
                        }
                }
        }

        @SubscribeEvent
        public static void arrow_attempt(ArrowNockEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:arrow_attempt")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:arrow_attempt")){
                                // Repeats contractTest inline because it needs the result of
                                // contractDisease, which contractTest discards.
                                for (DiseaseBase base : DataManager.vectorManager.diseasesByVector.get(vect)){
                                        // Each disease on the vector rolls on its own. With a
                                        // probability of 40 the roll succeeds when nextInt(100)
                                        // gives 0 to 39.
                                        if (RAND.nextInt(100) < base.getVectorProbability(vect)){
                                                // post returns true when a listener cancels the
                                                // event; in that case nothing is contracted and the
                                                // nock goes ahead.
                                                if (!MinecraftForge.EVENT_BUS.post(new ContractDiseaseEvent(player,immune,base,vect))){
                                                        if (immune.contractDisease(base.ID)){
                                                                // When params is "true" and the disease is actually
                                                                // contracted, the nock result is replaced with a
                                                                // failed result holding the bow. Any other params
                                                                // leaves the nock untouched.
                                                                if (!vect.params.isBlank() && Boolean.parseBoolean(vect.params))
                                                                        event.setAction(InteractionResultHolder.m_19100_(event.getBow()));
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }

        @SubscribeEvent
        public static void item_break(PlayerDestroyItemEvent event){
                Player player = event.getPlayer();
                if (!player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
                if (DataManager.vectorManager.types.contains("diseasecraft:item_break")){
                        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
                        for (DVector vect : DataManager.vectorManager.vectorsByType.get("diseasecraft:item_break")){
                                // Same condition as destroy_item on the same event; both exist as
                                // separate types, so datapacks can use either name.
                                contractTest(player,immune,vect,event.getOriginal().m_41720_() == RegistryObject.create(new ResourceLocation(vect.params),ForgeRegistries.ITEMS).get());
                        }
                }
        }

        /**
         * Does nothing when test is false. Otherwise every disease registered for the vector gets
         * its own roll, so two diseases sharing a vector can both be contracted from one event.
         * The vector must have come from vectorsByType, which guarantees diseasesByVector has a
         * list for it.
         */
        private static void contractTest(Player player, IImmuneSystem immune, DVector vect, boolean test){
                if (test){
                        for (DiseaseBase base : DataManager.vectorManager.diseasesByVector.get(vect)){
                                // getVectorProbability is read as a percent against nextInt(100):
                                // 0 or less never passes and 100 or more always passes.
                                if (RAND.nextInt(100) < base.getVectorProbability(vect)){
                                        // A listener that cancels ContractDiseaseEvent, making
                                        // post return true, stops this one disease only; the loop
                                        // moves on to the next base.
                                        if (!MinecraftForge.EVENT_BUS.post(new ContractDiseaseEvent(player,immune,base,vect))){
                                                immune.contractDisease(base.ID);
                                        }
                                }
                        }
                }
        }

        /**
         * Shortcut for vectors that have no condition, used where params is not read; it always
         * passes true.
         */
        private static void contractTest(Player player, IImmuneSystem immune, DVector vect){
                contractTest(player,immune,vect,true);
        }


}
