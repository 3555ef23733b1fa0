// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads one mod as Forge does: constructs its @Mod class, subscribes its event classes, fires the loading events. */
public class ModLoader {
    public static Object load(Class<?> modClass, Dist dist) throws ReflectiveOperationException {
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " is not a @Mod");
        FMLEnvironment.dist = dist;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Object mod = modClass.getDeclaredConstructor().newInstance();
        // Each subscriber is registered whatever the dist, unlike Forge, which skips a subscriber
        // whose annotation names only other dists.
        for (Class<?> subscriber : subscribers(modClass)) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        // Register is posted for these two registries only, where Forge posts it for every
        // registry.
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.SOUND_EVENTS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        // Nothing is posted for a dedicated server here, where Forge posts
        // FMLDedicatedServerSetupEvent.
        if (dist == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
        return mod;
    }

    /** The @Mod.EventBusSubscriber classes in the mod's package and below, as Forge finds them by scanning. */
    private static List<Class<?>> subscribers(Class<?> modClass) throws ClassNotFoundException {
        Path root;
        try {
            root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Path dir = root.resolve(modClass.getPackageName().replace('.', '/'));
        List<String> names;
        try (Stream<Path> files = Files.walk(dir)) {
            names = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Class<?>> found = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(name.replace(".class", "").replace('/', '.'), false, modClass.getClassLoader());
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.add(c);
        }
        return found;
    }
}
