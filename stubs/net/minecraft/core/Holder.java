// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.core;

public interface Holder<T> {
    /** value */
    T m_203334_();
}
