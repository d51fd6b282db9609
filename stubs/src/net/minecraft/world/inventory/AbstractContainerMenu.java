// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> f_38839_ = new NonNullList<>();
  public final int f_38840_;
  private final MenuType<?> type;
  public ServerPlayer viewer;
  private ItemStack carried = ItemStack.f_41583_;
  protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.type = type; f_38840_ = containerId; }
  public MenuType<?> getType() { return type; }
  protected Slot m_38897_(Slot slot) { slot.index = f_38839_.size(); f_38839_.add(slot); return slot; }
  public Slot m_38853_(int i) { return f_38839_.get(i); }
  public void m_6199_(Container container) {}
  public abstract ItemStack m_7648_(Player player, int index);
  public abstract boolean m_6875_(Player player);
  /**
   * Always puts the carried stack into the inventory; Minecraft drops it when the player is dead
   * or disconnected.
   */
  public void m_6877_(Player player) { player.m_150109_().add(carried); carried = ItemStack.f_41583_; }
  public void m_38946_() { sync(); }
  public void sync() {
    AbstractContainerMenu c = viewer == null || viewer.client == null ? null : viewer.client.f_91074_.f_36096_;
    for (int i = 0; c != null && c.f_38840_ == f_38840_ && i < f_38839_.size(); i++) c.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
  }
  protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    for (int pass = 0; pass < 2; pass++) for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
      Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n); ItemStack there = slot.m_7993_();
      if (pass == 0 && ItemStack.m_150942_(there, stack)) {
        int count = Math.min(stack.m_41613_(), slot.maxStack(stack) - there.m_41613_());
        if (count > 0) { there.grow(count); stack.m_41774_(count); slot.m_6654_(); moved = true; }
      } else if (pass == 1 && there.m_41619_() && slot.m_5857_(stack)) {
        slot.m_5852_(stack.split(slot.maxStack(stack)));
        return true;
      }
    }
    return moved;
  }
  /**
   * Handles only quick move, taking a whole stack and placing into an empty slot; Minecraft also
   * merges, swaps, splits and throws.
   */
  public void m_150399_(int index, int button, ClickType click, Player player) {
    Slot slot = f_38839_.get(index); ItemStack there = slot.m_7993_();
    if (click == ClickType.QUICK_MOVE)
      for (ItemStack moved = m_7648_(player, index); !moved.m_41619_() && ItemStack.isSameItem(slot.m_7993_(), moved); moved = m_7648_(player, index));
    else if (carried.m_41619_()) {
      if (!there.m_41619_() && slot.m_8010_(player)) { carried = slot.remove(there.m_41613_()); slot.m_142406_(player, carried); }
    } else if (there.m_41619_() && slot.m_5857_(carried)) slot.m_5852_(carried.split(slot.maxStack(carried)));
  }
}
