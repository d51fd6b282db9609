// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;

public class MutableComponent implements Component {
  /**
   * Translations come only from this map, unlike Minecraft's loaded language data.
   */
  public static final Map<String, String> LANGUAGE = new HashMap<>();
  private final String text, key, fallback;
  private final List<Component> siblings = new ArrayList<>();
  MutableComponent(String text, String key, String fallback) { this.text = text; this.key = key; this.fallback = fallback; }
  public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
  public String getString() {
    StringBuilder b = new StringBuilder(text != null ? text : LANGUAGE.getOrDefault(key, fallback != null ? fallback : key));
    for (Component c : siblings) b.append(c.getString());
    return b.toString();
  }
}
