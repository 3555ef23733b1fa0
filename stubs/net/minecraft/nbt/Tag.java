// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    /** getAsString: a string's plain text, any other tag's text form. */
    String m_7916_();
}
