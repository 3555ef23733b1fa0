// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, Tag tag) {
        // Takes any tag type; the game's ListTag throws when types mix.
        list.add(index, tag);
    }

    /** getString: the string at that index, "" for anything else. */
    public String m_128778_(int index) {
        return index < size() && get(index) instanceof StringTag s ? s.value() : "";
    }

    /** The game's tag type ids: 1 byte, 3 int, 8 string, 9 list, 10 compound, 11 int array. */
    static int typeOf(Tag tag) {
        return tag instanceof ByteTag ? 1 : tag instanceof IntTag ? 3 : tag instanceof StringTag ? 8
                : tag instanceof ListTag ? 9 : tag instanceof CompoundTag ? 10 : 11;
    }

    @Override
    public String m_7916_() {
        return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
