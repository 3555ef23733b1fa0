// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

public record IntArrayTag(int[] value) implements Tag {
    @Override
    public String m_7916_() {
        // Gives [1,2]; the game gives [I;1,2].
        return Arrays.stream(value).mapToObj(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }

    @Override
    public String toString() {
        return m_7916_();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag other && Arrays.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
