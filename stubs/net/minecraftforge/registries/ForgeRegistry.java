// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** The entries of one kind, by registry name. */
public class ForgeRegistry<V extends ForgeRegistryEntry<?>> {
    private final Class<?> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<?> type) {
        this.type = type;
    }

    public Class<?> getRegistrySuperType() {
        return type;
    }

    public void register(V entry) {
        if (entry.getRegistryName() == null) throw new IllegalStateException("Entry without a registry name: " + entry);
        entries.put(entry.getRegistryName(), entry);
    }

    public V getValue(ResourceLocation name) {
        // Null when unknown; Forge may give a default.
        return entries.get(name);
    }
}
