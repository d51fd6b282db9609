// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;

public interface IForgeRegistry<V> {
  Map<String, V> entries();
  static <V> IForgeRegistry<V> create() {
    Map<String, V> entries = new LinkedHashMap<>();
    return () -> entries;
  }
  /**
   * Gives a String, not Forge's ResourceLocation.
   */
  default String getKey(V value) {
    for (var e : entries().entrySet()) if (e.getValue() == value) return e.getKey();
    return null;
  }
}
