package mc.Mitchellbrine.diseasecraft.client;

import net.minecraft.resources.ResourceLocation;

/**
 * Made at client setup. Diseases whose definition names no icon are shown with DEFAULT_TEXTURE.
 */
public class IconManager {
    /**
     * The namespace is written out here rather than taken from DiseaseCraft.MOD_ID.
     */
    public static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("diseasecraft", "textures/gui/default_disease.png");
}
