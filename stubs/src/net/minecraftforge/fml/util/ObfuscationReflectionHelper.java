// Stand-in for Forge's ObfuscationReflectionHelper.
package net.minecraftforge.fml.util;

import java.lang.reflect.*;

/**
 * Names are used as given, without the remapping Forge does, and lookup failures throw
 * IllegalStateException rather than Forge's own exception types.
 */
public class ObfuscationReflectionHelper {
  public static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
    try {
      Method m = type.getDeclaredMethod(name, parameterTypes); m.setAccessible(true);
      return m;
    } catch (NoSuchMethodException e) { throw new IllegalStateException(e); }
  }
    public static <T, E> T getPrivateValue(Class<? super E> type, E instance, String name) {
    try { return (T) field(type, name).get(instance); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }
  public static <T, E> void setPrivateValue(Class<? super T> type, T instance, E value, String name) {
    try { field(type, name).set(instance, value); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }
  private static Field field(Class<?> type, String name) throws NoSuchFieldException {
    Field f = type.getDeclaredField(name); f.setAccessible(true);
    return f;
  }
}
