/*
 * Entry point of the mod, built by Forge from the @Mod annotation. The constructor hooks setup,
 * client setup and capability registration onto the mod bus and registers items. It then
 * subscribes the instance to the Forge bus, registers the three config specs and creates the
 * DataManager. At runtime only players get an immune system, and every level gets a disease list.
 * Each player tick at END phase drives the immune system's onTick, and a player clone copies the
 * old immune system into the new player. A static nested subscriber on the mod bus registers
 * sounds and generates effects once loading completes.
 */
package mc.Mitchellbrine.diseasecraft;

import com.mojang.logging.LogUtils;

import mc.Mitchellbrine.diseasecraft.api.IGeneratedDiseaseList;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.IMedicine;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.DListProvider;
import mc.Mitchellbrine.diseasecraft.capability.ImmuneProvider;
import mc.Mitchellbrine.diseasecraft.client.IconManager;
import mc.Mitchellbrine.diseasecraft.data.DataManager;
import mc.Mitchellbrine.diseasecraft.item.ItemRegistry;
import mc.Mitchellbrine.diseasecraft.network.DCNetworking;
import mc.Mitchellbrine.diseasecraft.registry.SoundRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("diseasecraft")
public class DiseaseCraft
{
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String MOD_ID = "diseasecraft";
    /**
     * Created in the constructor, so it exists before any setup or registry event fires.
     */
    public static DataManager REGISTRY;
    /**
     * Assigned only in clientSetup, which fires only on the client, so it stays null on a
     * dedicated server.
     */
    public static IconManager ICON_MANAGER;

    public DiseaseCraft()
    {
        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::registerCaps);
        // Runs during construction, before Forge fires its registry events.
        ItemRegistry.registerItems();
        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);

        // Each spec built in DCConfigs is tied to its config type so Forge loads it into the
        // matching file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, DCConfigs.clientSpec);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DCConfigs.commonSpec);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, DCConfigs.serverSpec);

        REGISTRY = new DataManager();
    }

    public void setup(final FMLCommonSetupEvent event)
    {
        DCNetworking.registerMessages();
    }

    public void clientSetup(final FMLClientSetupEvent event)
    {
        ICON_MANAGER = new IconManager();
    }

    /**
     * Registers the three interfaces as capability types so the capability tokens for them can be
     * resolved.
     */
    public void registerCaps(final RegisterCapabilitiesEvent event) {
        event.register(IImmuneSystem.class);
        event.register(IGeneratedDiseaseList.class);
        event.register(IMedicine.class);
    }

    @SubscribeEvent
    public void attach(final AttachCapabilitiesEvent<Entity> event) {
        // Any entity that is not a player gets no immune system, so later lookups on it report the
        // capability as absent.
        if (!(event.getObject() instanceof Player)) return;
        event.addCapability(ImmuneProvider.IDENTIFIER, new ImmuneProvider());
    }

    @SubscribeEvent
    public void attachDList(final AttachCapabilitiesEvent<Level> event) {
        // No filter, so every Level gets a disease list provider.
        event.addCapability(DListProvider.IDENTIFIER, new DListProvider());
    }

    /**
     * Runs on both sides: particle symptoms happen only on the client, drowsiness only on the
     * server.
     */
    @SubscribeEvent
    public void playerTick(final TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases, so checking for END makes onTick run
        // once per tick. The isPresent guard ensures the orElseThrow below never throws.
        if (event.phase != TickEvent.Phase.END || !event.player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
        event.player.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND).onTick(event.player);
    }

    /**
     * The new player (after death or coming back from the End) keeps the original's immune system.
     */
    @SubscribeEvent
    public void playerClone(final PlayerEvent.Clone event) {
        // Both players must carry the capability. The new player's immune system is then
        // overwritten with the original's state through copy.
        if (!event.getOriginal().getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent() || !event.getPlayer().getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) return;
        IImmuneSystem original = event.getOriginal().getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
        event.getPlayer().getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND).copy(original);
    }

    /**
     * Found through the annotation and attached to the mod bus, so its handlers are static and
     * need no instance.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class RegistryEvents
    {
        @SubscribeEvent
        public static void onSoundsRegistry(RegistryEvent.Register<SoundEvent> event) {
            // Each field is assigned before it is registered, so SoundRegistry holds the exact
            // instances that are registered.
            SoundRegistry.COUGH = new SoundEvent(new ResourceLocation("diseasecraft", "cough")).setRegistryName("diseasecraft", "cough");
            SoundRegistry.SNEEZE = new SoundEvent(new ResourceLocation("diseasecraft", "sneeze")).setRegistryName("diseasecraft", "sneeze");
            SoundRegistry.GAG = new SoundEvent(new ResourceLocation("diseasecraft", "gag")).setRegistryName("diseasecraft", "gag");
            SoundRegistry.BAD_COUGH = new SoundEvent(new ResourceLocation("diseasecraft", "bad_cough")).setRegistryName("diseasecraft", "bad_cough");
            event.getRegistry().register(SoundRegistry.COUGH);
            event.getRegistry().register(SoundRegistry.SNEEZE);
            event.getRegistry().register(SoundRegistry.GAG);
            event.getRegistry().register(SoundRegistry.BAD_COUGH);
        }

        @SubscribeEvent
        public static void finalGenerate(final FMLLoadCompleteEvent event) {
            // FMLLoadCompleteEvent fires after every mod has finished loading, so generation sees
            // all registered content.
            DataManager.generateEffects();
        }
    }
}
