// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.resources;

/** The key of a registered thing, here a dimension; its registry name is the thing's own name. */
public class ResourceKey<T> {
    private final ResourceLocation name;

    public ResourceKey(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getRegistryName() {
        return name;
    }
}
