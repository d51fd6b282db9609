// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.*;

public interface Component {
  String getString();
  static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); }
  static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, null); }
  static MutableComponent m_237119_() { return m_237113_(""); }
  static MutableComponent m_264568_(String key, String fallback) { return new MutableComponent(null, key, fallback); }
  class Serializer {
    public static MutableComponent m_130701_(String json) { return read(JsonParser.parseString(json)); }
    /**
     * Reads only a plain string or the text field; Minecraft also parses translations, styles and
     * extra parts.
     */
    private static MutableComponent read(JsonElement e) { return m_237113_(e.isJsonPrimitive() ? e.getAsString() : e.getAsJsonObject().get("text").getAsString()); }
    public static String toJson(Component c) {
      JsonObject o = new JsonObject(); o.addProperty("text", c.getString());
      return o.toString();
    }
  }
}
