// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
  private final ItemStack[] stacks;
  private final List<ContainerListener> listeners = new ArrayList<>();
  public SimpleContainer(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }
  public int getContainerSize() { return stacks.length; }
  public ItemStack m_8020_(int slot) { return stacks[slot]; }
  public void m_6836_(int slot, ItemStack stack) { stacks[slot] = stack; m_6596_(); }
  public void m_6596_() { for (ContainerListener l : List.copyOf(listeners)) l.m_5757_(this); }
  public ItemStack m_8016_(int slot) { ItemStack s = stacks[slot]; stacks[slot] = ItemStack.f_41583_; return s; }
  /**
   * Listeners are not told here, unlike Minecraft, which marks the container changed.
   */
  public void m_6211_() { Arrays.fill(stacks, ItemStack.f_41583_); }
  public void m_19164_(ContainerListener l) { listeners.add(l); }
}
