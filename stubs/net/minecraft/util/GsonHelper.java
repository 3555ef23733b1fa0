// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GsonHelper {
    /** parse: a JSON object from text (read leniently). */
    public static JsonObject m_13864_(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
