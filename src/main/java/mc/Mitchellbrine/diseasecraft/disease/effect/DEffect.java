/*
 * Drives one disease effect: a list of typed effect containers that act on an infected player
 * while a countdown lasts, each time tick is called with the world, the player and the running
 * disease. Setters configure the countdown, weights, flags and containers before tick reads them.
 * Each tick clamps the countdown, then either just counts down while the player's blood cell count
 * is high enough, or rolls chances and dispatches each container by type to player, world or
 * network actions. Contagion and unknown types go through Forge bus events, and one seeded Random
 * is shared by every instance.
 */
package mc.Mitchellbrine.diseasecraft.disease.effect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import mc.Mitchellbrine.diseasecraft.DCConfigs;
import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IDEffect;
import mc.Mitchellbrine.diseasecraft.api.IDisease;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.event.ContractDiseaseEvent;
import mc.Mitchellbrine.diseasecraft.api.event.DiseaseEffectTickHook;
import mc.Mitchellbrine.diseasecraft.api.event.ParticulateTransmissionEvent;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.network.DCNetworking;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DEffect implements IDEffect {

    public String id;
    /**
     * Blood cell threshold: at or above this count, with tickAllEffects off, tick only counts down
     * without applying anything.
     */
    public int asymptomatic;
    public int minDuration;
    /**
     * Upper clamp applied to duration in tick; the no-argument and one-argument constructors set
     * it to 0.
     */
    public int maxDuration;

    /**
     * Chance out of 20000 that a tick runs the containers at all: the roll passes when
     * nextInt(20000) returns at most this value, so 1000 gives 1001 in 20000, about 5%.
     */
    private int tickWeight;
    /**
     * Remaining ticks. tick returns at once when this is 0 or less, and the mob-effect, freeze and
     * seize cases use its current value as their effect length.
     */
    private int duration;
    /**
     * With vecTrig set and overrides clear, tick skips the containers entirely; with overrides
     * set, only containers whose isOverride is true run.
     */
    private boolean vecTrig;
    private List<BasicEffectContainer> containers;
    /**
     * Kept apart from containers and never run by tick; it is filled by addToVecTrigs and read
     * through the getters.
     */
    private List<BasicEffectContainer> vectorTriggered;
    private boolean overrides;
    /**
     * Fixed seed 100, so the rolls for contagion, disease development and pitch-yaw start from the
     * same sequence each time the class loads; being static, it is shared by all instances.
     */
    private static final Random RANDOM = new Random(100L);

    public DEffect() {
        this("missingno",100,0);
    }

    public DEffect(String ID) {
        this(ID,100,0);
    }

    public DEffect(String ID,int asymp,int maxLength) {
        this(ID,asymp,0,maxLength);
    }

    /**
     * Every other constructor delegates here, supplying ID "missingno", asymp 100 and lengths of 0
     * where omitted. Both container lists start empty and both flags start false.
     */
    public DEffect(String ID,int asymp,int minLength,int maxLength) {
        this.id = ID;
        this.asymptomatic = asymp;
        this.minDuration = minLength;
        this.maxDuration = maxLength;
        this.containers = new ArrayList<>();
        this.vectorTriggered = new ArrayList<>();
        this.vecTrig = false;
        this.overrides = false;
    }

    @Override
    public void tick(Level world, Player player, IDisease disease) {
        // Throws if the player lacks the immune system capability, and this happens before the
        // duration check, so even an expired effect needs the capability.
        IImmuneSystem immune = player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system for player " + player.m_142081_() + " should exist, but does not."));
        if (duration <= 0) return;
        // Clamping runs after the zero check, against maxDuration and then the disease's duration;
        // for example 500 with maxDuration 300 and disease duration 200 becomes 200.
        if (duration > maxDuration) duration = maxDuration;
        if (duration > disease.getDuration()) duration = disease.getDuration();
        // Asymptomatic branch: the countdown still drops by one, so the effect can run out with
        // nothing shown. tickAllEffects forces the other branch whatever the cell count.
        if (immune.getBloodCellCount() >= this.asymptomatic && !DCConfigs.COMMON.tickAllEffects.get()) {
            duration--;
        }
        else {
            // Two gates: the flags first, then a roll against tickWeight. tickAllEffects skips the
            // roll but not the flag gate.
            if ((!vecTrig || overrides) && (world.f_46441_.nextInt(20000) <= tickWeight || DCConfigs.COMMON.tickAllEffects.get())) {
                for (BasicEffectContainer effect : containers) {
                    // When this effect has overrides, only override containers run; otherwise
                    // every container is eligible.
                    if (!effect.isOverride && this.hasOverrides()) continue;
                    String vanillaType = effect.type;
                    // Only the text after the first colon is kept, so "minecraft:sound" becomes
                    // "sound"; other namespaces stay whole, and since no case label holds a colon
                    // they fall to default.
                    if (vanillaType.contains("minecraft:")) vanillaType = effect.type.split(":")[1];
                    // A second roll, per container: it runs when nextInt(20000) is at most its own
                    // tickWeight, so an effect weight of 1000 and a container weight of 2000 give
                    // about 5% times 10%, roughly 0.5% per tick.
                    if (world.f_46441_.nextInt(20000) > effect.tickWeight && !DCConfigs.COMMON.tickAllEffects.get()) {
                        continue;
                    }
                    // Only the type is lowercased; heap and modifier keep their case, and numeric
                    // modifiers go through parse calls that throw NumberFormatException on text
                    // that is not a number.
                    switch (vanillaType.toLowerCase()) {
                        case "drowsiness": {
                            // Drowsiness runs only on the server. The particle cases run only on
                            // the client, so they happen on opposite sides.
                            if (player instanceof ServerPlayer && !world.f_46443_) {
                                DCNetworking.beginDrowsiness((ServerPlayer) player);
                            }
                            break;
                        }
                        case "sound": {
                            // The heap names a sound event looked up in the Forge registry; it
                            // plays in the PLAYERS category with both float arguments at 1.0.
                            world.m_5594_(player,player.m_20097_(),RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.SOUND_EVENTS).get(), SoundSource.PLAYERS,1.0F,1.0F);
                            break;
                        }
                        case "particle": {
                            if (world.f_46443_) {
                                // The heap names a particle type and is cast to
                                // SimpleParticleType, so a type of another class throws
                                // ClassCastException; one particle is spawned with zero velocity.
                                world.m_7106_((SimpleParticleType) RegistryObject.create(new ResourceLocation(effect.heap),ForgeRegistries.PARTICLE_TYPES).get(),player.m_146903_(),player.m_20188_(),player.m_146907_(),0.0D,0D,0.0D);
                            }
                            break;
                        }
                        case "particulate-transmission": {
                            if (world.f_46443_) {
                                // Draws a plus shape with offsets up to 2 along x and z, plus
                                // diagonal points at (+1,+1) and (-1,-1); at i = 0 all six calls
                                // land on the centre, so six particles overlap there.
                                for (int i = 0; i < 3; i++) {
                                    world.m_7106_((SimpleParticleType) RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.PARTICLE_TYPES).get(), player.m_146903_() + i, player.m_20188_(), player.m_146907_(), 0.0D, 0D, 0.0D);
                                    world.m_7106_((SimpleParticleType) RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.PARTICLE_TYPES).get(), player.m_146903_() - i, player.m_20188_(), player.m_146907_(), 0.0D, 0D, 0.0D);
                                    world.m_7106_((SimpleParticleType) RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.PARTICLE_TYPES).get(), player.m_146903_(), player.m_20188_(), player.m_146907_() + i, 0.0D, 0D, 0.0D);
                                    world.m_7106_((SimpleParticleType) RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.PARTICLE_TYPES).get(), player.m_146903_(), player.m_20188_(), player.m_146907_() - i, 0.0D, 0D, 0.0D);
                                    if (i < 2) {
                                        world.m_7106_((SimpleParticleType) RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.PARTICLE_TYPES).get(), player.m_146903_() + i, player.m_20188_(), player.m_146907_() + i, 0.0D, 0D, 0.0D);
                                        world.m_7106_((SimpleParticleType) RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.PARTICLE_TYPES).get(), player.m_146903_() - i, player.m_20188_(), player.m_146907_() - i, 0.0D, 0D, 0.0D);
                                    }
                                }
                            }
                            // Spreading runs on both sides. Targets are the
                            // entities in the player's box grown by 2.0. Cancelling the event
                            // stops all infection.
                            ParticulateTransmissionEvent event = new ParticulateTransmissionEvent(player, player.m_20193_().m_45933_(player,player.m_142469_().m_82400_(2.0D)),disease);
                            if (!MinecraftForge.EVENT_BUS.post(event)) {
                                for (Entity entity : event.getEntitiesAffected()) {
                                    if (entity instanceof Player target && target.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) {
                                        IImmuneSystem targetImmune = target.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> new NullPointerException("Immune system did not exist, does not compute!"));
                                        if (DataManager.vectorManager.getVectorsByType("diseasecraft:particulate_transmission") != null) {
                                            DataManager.vectorManager.getVectorsByType("diseasecraft:particulate_transmission").forEach(vector -> {
                                                // Each particulate vector that lists this disease's
                                                // base rolls RANDOM.nextInt(100) against the base's
                                                // probability for that vector, so 30 infects on
                                                // rolls 0 to 29. A cancelled ContractDiseaseEvent
                                                // blocks only that vector, and several vectors can
                                                // each infect one target.
                                                if (DataManager.vectorManager.getDiseasesByVector(vector).contains(DataManager.diseaseManager.getDiseaseBase(disease.getBaseID())) && RANDOM.nextInt(100) < DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()).getVectorProbability(vector) && !MinecraftForge.EVENT_BUS.post(new ContractDiseaseEvent(target, targetImmune, DataManager.diseaseManager.getDiseaseBase(disease.getBaseID()), vector))) {
                                                    targetImmune.contractDisease(disease.getBaseID());
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case "mob-effect": {
                            // Applies the heap's registry mob effect for the current duration,
                            // with the modifier as amplifier or 1 when blank, and passes an
                            // identical DiseaseMobEffect as the trailing instance argument.
                            player.m_7292_(new DiseaseMobEffect(player, RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.MOB_EFFECTS).get(), duration, effect.modifier.isBlank() ? 1 : Integer.parseInt(effect.modifier), true, false, false, new DiseaseMobEffect(player, RegistryObject.create(new ResourceLocation(effect.heap), ForgeRegistries.MOB_EFFECTS).get(), duration, effect.modifier.isBlank() ? 1 : Integer.parseInt(effect.modifier), true, false, false)));
                            break;
                        }
                        case "jump": {
                            if (player.m_20096_()) {
                                player.m_6135_();
                            }
                            break;
                        }
                        case "food": {
                            // Picks a sub-action by exact, case-sensitive heap text; an unmatched
                            // heap does nothing, and each sub-action has its own default for a
                            // blank modifier.
                            switch (effect.heap) {
                                case "exhaustion": {
                                    player.m_36399_(effect.modifier.isBlank() ? 4.0F : Float.parseFloat(effect.modifier));
                                    break;
                                }
                                case "saturation": {
                                    // The modifier, default 1.0, is clamped to 0..6 before use, so
                                    // 9 becomes 6 and -2 becomes 0.
                                    player.m_36324_().m_38717_(Math.max(0.0F,Math.min(effect.modifier.isBlank() ? 1.0F : Float.parseFloat(effect.modifier), 6.0F)));
                                    break;
                                }
                                case "hunger": {
                                    // Subtracts the modifier, default 1, from the value read by
                                    // m_38702_ and clamps the result to 0..20; 3 minus 5 gives -2,
                                    // stored as 0.
                                    player.m_36324_().m_38705_(Math.min(20,Math.max((player.m_36324_().m_38702_() - (effect.modifier.isBlank() ? 1 : Integer.parseInt(effect.modifier))),0)));
                                    break;
                                }
                                case "eat": {
                                    // Here the modifier, not the heap, is the item registry ID,
                                    // and a new ItemStack of that item is built for the call.
                                    player.m_36324_().eat(RegistryObject.create(new ResourceLocation(effect.modifier),ForgeRegistries.ITEMS).get(),new ItemStack(RegistryObject.create(new ResourceLocation(effect.modifier),ForgeRegistries.ITEMS).get()),player);
                                    break;
                                }
                                case "starve": {
                                    player.m_6469_(DamageSource.f_19313_,effect.modifier.isBlank() ? 1.0F : Float.parseFloat(effect.modifier));
                                    break;
                                }
                            }
                            break;
                        }
                        case "experience": {
                            // Both sub-actions need a numeric modifier, since a blank one makes
                            // parseInt throw; lose passes the negated value to the same method as
                            // earn.
                            switch (effect.heap) {
                                case "earn": {
                                    player.m_6756_(Integer.parseInt(effect.modifier));
                                    break;
                                }
                                case "lose": {
                                    player.m_6756_(-Integer.parseInt(effect.modifier));
                                    break;
                                }
                            }
                            break;
                        }
                        case "drop-stack": {
                            // "main" or a blank modifier means the main hand, and "off" means the
                            // offhand. The whole stack is split off that hand, so the hand is left
                            // empty; any other modifier drops nothing.
                            player.m_36176_(effect.modifier.equalsIgnoreCase("main") || effect.modifier.isBlank() ? player.m_21205_().m_41620_(player.m_21205_().m_41613_()) : effect.modifier.equalsIgnoreCase("off") ? player.m_21206_().m_41620_(player.m_21206_().m_41613_()) : ItemStack.f_41583_,false);
                            break;
                        }
                        case "use-item": {
                            // A modifier other than "main", "off" or blank names no hand.
                            if (!effect.modifier.isBlank() && !effect.modifier.equalsIgnoreCase("main") && !effect.modifier.equalsIgnoreCase("off")) break;
                            player.m_6672_(effect.modifier.equalsIgnoreCase("main") || effect.modifier.isBlank() ? InteractionHand.MAIN_HAND : effect.modifier.equalsIgnoreCase("off") ? InteractionHand.OFF_HAND : null);
                            break;
                        }
                        case "hit": {
                            // Same hand rule as use-item: a modifier other than main, off or blank
                            // leaves without acting.
                            if (!effect.modifier.isBlank() && !effect.modifier.equalsIgnoreCase("main") && !effect.modifier.equalsIgnoreCase("off")) break;
                            player.m_6674_(effect.modifier.equalsIgnoreCase("main") || effect.modifier.isBlank() ? InteractionHand.MAIN_HAND : effect.modifier.equalsIgnoreCase("off") ? InteractionHand.OFF_HAND : null);
                            break;
                        }
                        case "sudden-death": {
                            // A creative player is skipped unless the modifier is "true".
                            if (player.m_7500_() && (effect.modifier.isBlank() || !Boolean.parseBoolean(effect.modifier))) {
                                break;
                            }
                            // The damage amount is read from m_21233_ and dealt with
                            // DataManager.DISEASE_GENERIC.
                            player.m_6469_(DataManager.DISEASE_GENERIC,player.m_21233_());
                            break;
                        }
                        case "dehydration": {
                            // Damage defaults to 0.5 when the modifier is blank.
                            player.m_6469_(DataManager.DEHYDRATION,effect.modifier.isBlank() ? 0.5F : Float.parseFloat(effect.modifier));
                            break;
                        }
                        case "hydrophobia": {
                            // Deals 0.5 only while m_20070_ returns true; otherwise nothing
                            // happens.
                            if (player.m_20070_()) {
                                player.m_6469_(DamageSource.f_19312_,0.5F);
                            }
                            break;
                        }
                        case "disable-shield": {
                            player.m_36384_(true);
                            break;
                        }
                        case "heal": {
                            // heal, iron-poke and random-teleport have no blank default, so their
                            // modifier must parse as a number.
                            player.m_5634_(Float.parseFloat(effect.modifier));
                            break;
                        }
                        case "dry-out": {
                            player.m_6469_(DamageSource.f_19324_,0.25F);
                            break;
                        }
                        case "freeze": {
                            // Freeze and seize apply the same effect for the current duration,
                            // with the amplifier from the modifier or 20 when blank; only freeze
                            // also deals 0.25 damage.
                            player.m_7292_(new DiseaseMobEffect(player,MobEffects.f_19597_,duration,effect.modifier.isBlank() ? 20 : Integer.parseInt(effect.modifier),true,false,false));
                            player.m_6469_(DamageSource.f_146701_,0.25F);
                            break;
                        }
                        case "iron-poke": {
                            player.m_6469_(DataManager.TETANUS,Float.parseFloat(effect.modifier));
                            break;
                        }
                        case "seize": {
                            player.m_7292_(new DiseaseMobEffect(player,MobEffects.f_19597_,duration,effect.modifier.isBlank() ? 20 : Integer.parseInt(effect.modifier),true,false,false));
                            break;
                        }
                        case "random-teleport": {
                            // One parsed modifier is added to all three coordinates, so 3 moves
                            // the player by +3 on each axis and -3 by -3 on each.
                            player.m_20984_(player.m_20185_() + Double.parseDouble(effect.modifier), player.m_20186_() + Double.parseDouble(effect.modifier), player.m_20189_() + Double.parseDouble(effect.modifier),false);
                            break;
                        }
                        case "scratch-head": {
                            // This only fires when the day time is a multiple of 20 and the pose is
                            // not already SWIMMING.
                            if (player.m_20193_().m_46468_() % 20L == 0L && player.m_20089_() != Pose.SWIMMING) {
                                player.m_20124_(Pose.SWIMMING);
                            }
                            break;
                        }
                        case "pitch-yaw": {
                            // nextDouble(origin, bound) needs a bound greater than 0, so the
                            // modifier must be positive. The target is taken from the eyes, along
                            // the look angle with a random offset.
                            player.m_7618_(EntityAnchorArgument.Anchor.EYES,player.m_20154_().m_82520_(player.m_20185_() + RANDOM.nextDouble(0.0d,Double.parseDouble(effect.modifier)),player.m_20188_() + RANDOM.nextDouble(0.0d,Double.parseDouble(effect.modifier)),player.m_20189_() + 1.0D));
                            break;
                        }
                        case "display-guardian": {
                            // Acts only for a ServerPlayer, and skips while f_19610_ is present
                            // with m_19564_ at least 2 and m_19557_ at least 1200. Otherwise it
                            // sends a game event packet, valued 0 or 1 by m_20067_, and applies
                            // f_19610_ for 6000 at amplifier 2.
                            if (player instanceof ServerPlayer serverplayer && (!serverplayer.m_21023_(MobEffects.f_19610_) || serverplayer.m_21124_(MobEffects.f_19610_).m_19564_() < 2 || serverplayer.m_21124_(MobEffects.f_19610_).m_19557_() < 1200)) {
                                serverplayer.f_8906_.m_141995_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132163_,player.m_20067_() ? 0.0F : 1.0F));
                                serverplayer.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 6000, 2));
                            }
                            break;
                        }
                        case "develop-disease": {
                            // Runs only on the server. The heap names the disease to
                            // develop, and vector.params the running one: the vector must match
                            // the current disease's base ID, ignoring case, and must list the
                            // heap's disease. The chance comes from the heap's disease.
                            if (!world.f_46443_ && DataManager.vectorManager.getVectorsByType("diseasecraft:develop_disease") != null) {
                                DataManager.vectorManager.getVectorsByType("diseasecraft:develop_disease").forEach(vector -> {
                                    if (DataManager.diseaseManager.getDiseaseBase(vector.params) != null) {
                                        // Each vector rolls separately against RANDOM, so several
                                        // matching vectors give several chances per tick.
                                        if (DataManager.vectorManager.getDiseasesByVector(vector).contains(DataManager.diseaseManager.getDiseaseBase(effect.heap)) && vector.params.equalsIgnoreCase(disease.getBaseID()) && RANDOM.nextInt(100) < DataManager.diseaseManager.getDiseaseBase(effect.heap).getVectorProbability(vector) && !MinecraftForge.EVENT_BUS.post(new ContractDiseaseEvent(player, immune, DataManager.diseaseManager.getDiseaseBase(effect.heap), vector))) {
                                            immune.contractDisease(effect.heap);
                                        }
                                    } else {
                                        // Logged once per develop_disease vector whose params
                                        // names no known disease, on every tick that reaches this
                                        // case.
                                        DiseaseCraft.LOGGER.error("Invalid or non-existent disease selected in DFX labeled [" + this.id + "] for developing disease effect.");
                                    }
                                });
                            }
                            break;
                        }
                        default: {
                            // Types not handled here go to DiseaseEffectTickHook listeners along
                            // with this effect, the immune system, world, player and container.
                            MinecraftForge.EVENT_BUS.post(new DiseaseEffectTickHook(this,immune,world,player,effect));
                            break;
                        }
                    }
                }
            } if (vecTrig && !this.overrides) {
                // Reached only in the symptomatic branch, after the container gate; with vecTrig
                // set and overrides clear, it prints on every such tick while the containers stay
                // skipped.
                System.err.println("Overrides exist and this is a vector trigger!");
            }
            // Counts down once per symptomatic tick, whether or not any container ran.
            duration--;
        }
    }

    @Override
    public void setTickWeight(int weight) {
        this.tickWeight = weight;
    }

    @Override
    public boolean addBaseEffect(BasicEffectContainer container) {
        if (this.containers == null) {
            this.containers = new ArrayList<>();
        }
        // Adds to the list tick iterates, creating that list first if it is missing.
        return this.containers.add(container);
    }

    @Override
    public int setDuration(int duration) {
        this.duration = duration;
        return duration;
    }

    @Override
    public List<BasicEffectContainer> getContainers() {
        // Returns the live list, so changes callers make affect later ticks.
        return this.containers;
    }

    @Override
    public int getDuration() {
        return this.duration;
    }

    public boolean isVecTrig() {
        return this.vecTrig;
    }

    public boolean setIsVecTrig(boolean flag) {
        this.vecTrig = flag;
        return flag;
    }

    @Override
    public boolean hasOverrides() {
        return this.overrides;
    }

    @Override
    public boolean setOverrides(boolean flag) {
        this.overrides = flag;
        return flag;
    }

    @Override
    public boolean addToVecTrigs(BasicEffectContainer effect) {
        return this.vectorTriggered.add(effect);
    }

    @Override
    public List<BasicEffectContainer> getVectorTriggered() {
        return this.vectorTriggered;
    }

    @Override
    public List<BasicEffectContainer> getVecTrigByType(String type) {
        // Matches type exactly, without the lowercasing or "minecraft:" stripping that tick
        // applies, and returns a list that cannot be modified.
        return this.vectorTriggered.stream().filter(effect -> Objects.equals(effect.type, type)).toList();
    }

}
