// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack(null, 0);
  private final Item item;
  private int count;
  private CompoundTag tag;
  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
  public static ItemStack m_41712_(CompoundTag t) {
    ItemStack s = new ItemStack(ForgeRegistries.ITEMS.entries().get(t.m_128461_("id")), t.m_128451_("Count"));
    if (t.m_128425_("tag", 10)) s.tag = t.m_128469_("tag").m_6426_();
    return s;
  }
  public CompoundTag m_41739_(CompoundTag t) {
    t.putString("id", m_41619_() ? "minecraft:air" : ForgeRegistries.ITEMS.getKey(item)); t.m_128405_("Count", count);
    if (tag != null) t.m_128365_("tag", tag.m_6426_());
    return t;
  }
  public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41619_() ? b.m_41619_() : a.item == b.getItem() && Objects.equals(a.tag, b.tag); }
  public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
  public static boolean matches(ItemStack a, ItemStack b) { return m_150942_(a, b) && a.m_41613_() == b.m_41613_(); }
  /**
   * Gives null for an empty stack, where Minecraft returns the air item.
   */
  public Item getItem() { return m_41619_() ? null : item; }
  public boolean m_41619_() { return item == null || count <= 0; }
  public boolean m_41782_() { return tag != null; }
  public CompoundTag m_41783_() { return tag; }
  public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
  public void m_41751_(CompoundTag t) { tag = t; }
  public boolean m_150930_(Item i) { return getItem() == i; }
  public int m_41613_() { return m_41619_() ? 0 : count; }
  public void setCount(int n) { count = n; }
  public void grow(int n) { count += n; }
  public void m_41774_(int n) { count -= n; }
  public ItemStack split(int n) {
    if (m_41619_()) return f_41583_;
    ItemStack s = m_41777_(); s.count = Math.min(n, count); count -= s.count; return s; }
  public ItemStack m_41777_() {
    if (m_41619_()) return f_41583_;
    ItemStack s = new ItemStack(item, count);
    if (tag != null) s.tag = tag.m_6426_();
    return s;
  }
  public int m_41741_() { return m_41619_() ? 64 : item.maxStackSize(); }
  /**
   * Ignores any custom name in the tag, which Minecraft's hover name shows first.
   */
  public Component m_41786_() { return item.m_7626_(this); }
  public String toString() { return m_41613_() + " " + (m_41619_() ? "-" : m_41786_().getString()); }
}
