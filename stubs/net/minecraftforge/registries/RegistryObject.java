// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.registries;

import java.util.NoSuchElementException;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A registry entry looked up by name when it is asked for. */
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ForgeRegistry<?> registry;

    private RegistryObject(ResourceLocation name, ForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T extends ForgeRegistryEntry<?>, U extends T> RegistryObject<U> create(ResourceLocation name, ForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object value = registry.getValue(name);
        // Forge throws NullPointerException here instead.
        if (value == null) throw new NoSuchElementException("Registry Object not present: " + name);
        return (T) value;
    }
}
