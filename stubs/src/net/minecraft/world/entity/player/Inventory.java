// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
  public final ItemStack[] items = new ItemStack[36];
  public int selected;
  public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }
  /**
   * Only the 36 main slots; Minecraft also counts armour and offhand, 41 in all.
   */
  public int getContainerSize() { return 36; }
  public ItemStack m_8020_(int slot) { return items[slot]; }
  public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
  public void m_6596_() {}
  public int m_36062_() {
    for (int i = 0; i < 36; i++) if (items[i].m_41619_()) return i;
    return -1;
  }
  public void add(ItemStack stack) {
    for (int i = 0; i < 36 && !stack.m_41619_(); i++) if (ItemStack.m_150942_(items[i], stack)) {
      int count = Math.min(stack.m_41613_(), stack.m_41741_() - items[i].m_41613_()); items[i].grow(count); stack.m_41774_(count);
    }
    if (!stack.m_41619_() && m_36062_() >= 0) items[m_36062_()] = stack.split(stack.m_41613_());
  }
}
