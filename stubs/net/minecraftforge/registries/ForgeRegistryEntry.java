// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public V setRegistryName(String namespace, String path) {
        // Renames freely; Forge throws once set.
        registryName = new ResourceLocation(namespace, path);
        return (V) this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
