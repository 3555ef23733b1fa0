// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

/** A text shown through the language file; toString gives the key and its styles. */
public class TranslatableComponent implements MutableComponent {
    private final String key;
    private final List<ChatFormatting> style = new ArrayList<>();

    public TranslatableComponent(String key) {
        this.key = key;
    }

    @Override
    public MutableComponent m_130944_(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public String toString() {
        return style.isEmpty() ? key : key + style;
    }
}
