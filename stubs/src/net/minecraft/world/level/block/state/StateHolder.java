// Stand-in for Minecraft's StateHolder.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
  protected final O owner;
  private final Map<Property<?>, Comparable<?>> values;
  protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
  protected abstract S with(Map<Property<?>, Comparable<?>> values);
  /**
   * Accepts a property the state lacks by adding it, where Minecraft throws.
   */
  public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
    Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values); changed.put(property, value);
    return with(changed);
  }
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }
  public boolean equals(Object o) { return o instanceof StateHolder<?, ?> s && s.owner == owner && s.values.equals(values); }
  public int hashCode() { return values.hashCode(); }
  public String toString() { return values.toString(); }
}
