// Stand-in for Minecraft's MerchantMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.*;

public class MerchantMenu extends AbstractContainerMenu {
  private final Merchant trader;
  public MerchantOffers offers = new MerchantOffers();
  private final SimpleContainer payment = new SimpleContainer(3);
  private int hint = -1;
  private MerchantOffer active;
  public MerchantMenu(int containerId, Inventory inventory) { this(containerId, inventory, null); }
  public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
    super(MenuType.MERCHANT, containerId); this.trader = trader; m_38897_(new Slot(payment, 0, 136, 37)); m_38897_(new Slot(payment, 1, 162, 37));
    m_38897_(new Slot(payment, 2, 220, 37) {
      public boolean m_5857_(ItemStack stack) { return false; }
      public void m_142406_(Player player, ItemStack stack) { trade(); }
    });
    for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, (i + 9) % 36, 108 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
    payment.m_19164_(c -> result());
  }
  public MerchantOffers m_40075_() { return trader == null ? offers : trader.m_6616_(); }
  public void m_40063_(int index) { hint = index; result(); }
  public void m_6199_(Container container) { result(); }
  public boolean m_6875_(Player player) { return trader == null || trader.m_7962_() == player; }
  // The result is the first offer, the selection hint first, that the payment satisfies and that is in stock.
  private void result() {
    ItemStack a = payment.m_8020_(0), b = payment.m_8020_(1); MerchantOffers all = m_40075_(); active = null;
    for (int i = -1; i < all.size() && active == null; i++) {
      MerchantOffer o = i >= 0 ? all.get(i) : hint >= 0 && hint < all.size() ? all.get(hint) : null;
      if (o != null && !o.m_45380_() && (o.m_45355_(a, b) || o.m_45355_(b, a))) active = o;
    }
    ItemStack result = active == null ? ItemStack.f_41583_ : active.m_45368_().m_41777_();
    if (!ItemStack.matches(result, payment.m_8020_(2))) payment.m_6836_(2, result);
  }
  private void trade() {
    ItemStack a = payment.m_8020_(0), b = payment.m_8020_(1);
    if (active != null && (active.m_45361_(a, b) || active.m_45361_(b, a))) trader.m_6996_(active);
    result();
  }
  public void m_40072_(int index) {
    if (index < 0 || index >= m_40075_().size()) return;
    for (int i = 0; i < 2; i++) { m_38903_(payment.m_8020_(i), 3, 39, true); payment.m_6596_(); }
    if (payment.m_8020_(0).m_41619_() && payment.m_8020_(1).m_41619_()) { pay(0, m_40075_().get(index).m_45358_()); pay(1, m_40075_().get(index).m_45364_()); }
  }
  private void pay(int slot, ItemStack cost) {
    for (int i = 3; i < 39 && !cost.m_41619_(); i++) {
      ItemStack stack = f_38839_.get(i).m_7993_(), there = payment.m_8020_(slot);
      if (stack.m_41619_() || !ItemStack.m_150942_(stack, cost)) continue;
      int have = there.m_41613_(), count = Math.min(cost.m_41741_() - have, stack.m_41613_());
      ItemStack put = stack.split(count); put.grow(have); payment.m_6836_(slot, put);
    }
  }
  public ItemStack m_7648_(Player player, int index) {
    Slot slot = f_38839_.get(index); ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
    // Inventory shift-clicks go into the payment slots here, and taking the result this way never
    // trades; Minecraft moves inventory items between main rows and hotbar and completes the
    // trade.
    if (stack.m_41619_() || !(index < 3 ? m_38903_(stack, 3, 39, true) : m_38903_(stack, 0, 2, false))) return ItemStack.f_41583_;
    slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
    return copy;
  }
  public void m_6877_(Player player) {
    super.m_6877_(player);
    if (trader == null) return;
    trader.m_7189_(null);
    // Always returns payment to the inventory; Minecraft drops it when the player is dead or
    // disconnected.
    for (int i = 0; i < 2; i++) player.m_150109_().add(payment.m_8016_(i));
  }
}
