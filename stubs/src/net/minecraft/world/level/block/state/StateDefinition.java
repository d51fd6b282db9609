// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
  private final S any;
  private StateDefinition(S any) { this.any = any; }
  public S m_61090_() { return any; }
  public static class Builder<O, S extends StateHolder<O, S>> {
    private final Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
    public Builder<O, S> m_61104_(Property<?>... properties) {
      for (Property<?> p : properties) values.put(p, p.values.get(0));
      return this;
    }
    /**
     * Builds one state from each property's first value, where Minecraft builds every combination.
     */
    public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(factory.apply(values)); }
  }
}
