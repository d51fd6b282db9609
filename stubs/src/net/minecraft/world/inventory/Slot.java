// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
  public final Container container;
  private final int slot;
  public int index;
  public final int f_40220_, f_40221_;
  public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; f_40220_ = x; f_40221_ = y; }
  public boolean m_6657_() { return !m_7993_().m_41619_(); }
  public ItemStack m_7993_() { return container.m_8020_(slot); }
  public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
  public void m_6654_() { container.m_6596_(); }
  public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
  public boolean m_8010_(Player player) { return true; }
  public void m_40234_(ItemStack oldStack, ItemStack newStack) {}
  public boolean m_5857_(ItemStack stack) { return true; }
  public int m_6641_() { return 64; }
  public int maxStack(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }
  /**
   * Splits the stored stack itself, whereas Minecraft's Slot asks its container to remove the
   * items.
   */
  public ItemStack remove(int count) {
    ItemStack taken = m_7993_().split(count);
    if (m_7993_().m_41619_()) m_5852_(ItemStack.f_41583_); else m_6654_();
    return taken;
  }
}
