// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
  private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();
    public <T extends Event> void addListener(Consumer<T> listener) {
    listen(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) (Consumer<?>) listener);
  }
  public void listen(Class<?> type, Consumer<Object> listener) { listeners.add(Map.entry(type, listener)); }
  public boolean post(Event event) {
    // Keeps calling listeners after the event is canceled, unlike Forge, which skips listeners
    // that do not receive canceled events.
    for (var l : List.copyOf(listeners)) if (l.getKey().isInstance(event)) l.getValue().accept(event);
    return event.isCanceled();
  }
}
