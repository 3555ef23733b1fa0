// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    @Override
    public String m_7916_() {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
