// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Object> map = new LinkedHashMap<>();
  public Tag m_128365_(String key, Tag value) { return map.put(key, value) instanceof Tag t ? t : null; }
  public void m_128356_(String key, long value) { map.put(key, value); }
  public void m_128405_(String key, int value) { map.put(key, value); }
  public void m_128379_(String key, boolean value) { map.put(key, (byte) (value ? 1 : 0)); }
  public void putString(String key, String value) { map.put(key, value); }
  public void putUUID(String key, UUID id) {
    long a = id.getMostSignificantBits(), b = id.getLeastSignificantBits();
    map.put(key, new int[] {(int) (a >> 32), (int) a, (int) (b >> 32), (int) b});
  }
  public UUID getUUID(String key) {
    int[] a = (int[]) map.get(key);
    return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
  }
  public boolean m_128403_(String key) { return map.get(key) instanceof int[] a && a.length == 4; }
  public boolean m_128441_(String key) { return map.containsKey(key); }
  /**
   * Only types 8, 10 and 99 are checked; any other type id passes for any present value, while
   * Minecraft matches each tag id.
   */
  public boolean m_128425_(String key, int type) {
    Object v = map.get(key);
    return switch (type) {
      case 8 -> v instanceof String; case 10 -> v instanceof CompoundTag; case 99 -> v instanceof Number; default -> v != null;
    };
  }
  private Number number(String key) { return map.get(key) instanceof Number n ? n : 0; }
  public int m_128451_(String key) { return number(key).intValue(); }
  public long m_128454_(String key) { return number(key).longValue(); }
  public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
  public String m_128461_(String key) { return map.get(key) instanceof String s ? s : ""; }
  public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  /**
   * The type argument is ignored here; Minecraft returns an empty list when the stored list holds
   * elements of another type.
   */
  public ListTag m_128437_(String key, int type) { return map.get(key) instanceof ListTag l ? l : new ListTag(); }
  public void m_128473_(String key) { map.remove(key); }
  public CompoundTag m_6426_() {
    CompoundTag copy = new CompoundTag();
    map.forEach((k, v) -> copy.map.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
    return copy;
  }
  public boolean equals(Object o) {
    return o instanceof CompoundTag c && c.map.size() == map.size()
        && map.entrySet().stream().allMatch(e -> Objects.deepEquals(e.getValue(), c.map.get(e.getKey())));
  }
  public int hashCode() { return map.keySet().hashCode(); }
}
