// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.resources;

/** The key of a registered thing, here a dimension: the name of its registry and its own id. */
public class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    /**
     * Keys are not interned as the game's keys are.
     */
    public ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** Forge's addition: the name of the registry the key belongs to (minecraft:dimension for a dimension). */
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** location(): the key's own id. */
    public ResourceLocation m_135782_() {
        return location;
    }
}
