// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class GsonHelper {
    /** parse: a JSON object from text, read strictly (names must be quoted). */
    public static JsonObject m_13864_(String text) {
        try {
            return new Gson().getAdapter(JsonObject.class).fromJson(text);
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }
}
