// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    public void m_128385_(String key, int[] value) {
        tags.put(key, new IntArrayTag(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** getList: the list under key when its elements are of that type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || ListTag.typeOf(list.get(0)) == type)) return list;
        return new ListTag();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /**
     * Only an IntTag counts; the game reads any numeric tag.
     */
    public int m_128451_(String key) {
        return tags.get(key) instanceof IntTag i ? i.value() : 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public int[] m_128465_(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.value() : new int[0];
    }

    /**
     * Only a ByteTag counts; the game reads any numeric tag.
     */
    public boolean m_128471_(String key) {
        return tags.get(key) instanceof ByteTag b && b.value() != 0;
    }

    /** Text form (SNBT): a key made only of letters, digits and ._+- stays unquoted; strings are quoted. */
    @Override
    public String m_7916_() {
        return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : new StringTag(e.getKey()).toString()) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    @Override
    public String toString() {
        return m_7916_();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
