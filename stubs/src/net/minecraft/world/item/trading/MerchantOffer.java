// Stand-in for Minecraft's MerchantOffer.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
  private final CompoundTag tag;
  public MerchantOffer(CompoundTag tag) { this.tag = tag.m_6426_(); }
  public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp) {
    this(new CompoundTag()); tag.m_128365_("buy", costA.m_41739_(new CompoundTag())); tag.m_128365_("buyB", costB.m_41739_(new CompoundTag()));
    tag.m_128365_("sell", result.m_41739_(new CompoundTag())); tag.m_128405_("uses", 0); tag.m_128405_("maxUses", maxUses);
    tag.m_128405_("xp", xp); tag.m_128405_("specialPrice", 0);
  }
  public CompoundTag m_45384_() { return tag.m_6426_(); }
  public ItemStack m_45358_() {
    ItemStack a = ItemStack.m_41712_(tag.m_128469_("buy"));
    // Leaves out demand and the price multiplier, which Minecraft also adds before clamping the
    // first cost.
    if (!a.m_41619_()) a.setCount(Math.max(1, Math.min(a.m_41741_(), a.m_41613_() + tag.m_128451_("specialPrice"))));
    return a;
  }
  public ItemStack m_45364_() { return ItemStack.m_41712_(tag.m_128469_("buyB")); }
  public ItemStack m_45368_() { return ItemStack.m_41712_(tag.m_128469_("sell")); }
  public int getXp() { return tag.m_128451_("xp"); }
  public void m_45372_() { tag.m_128405_("uses", 0); }
  public void increaseUses() { tag.m_128405_("uses", tag.m_128451_("uses") + 1); }
  public void setToOutOfStock() { tag.m_128405_("uses", tag.m_128451_("maxUses")); }
  public boolean m_45380_() { return tag.m_128451_("uses") >= tag.m_128451_("maxUses"); }
  public boolean m_45355_(ItemStack a, ItemStack b) { return pays(a, m_45358_()) && pays(b, m_45364_()); }
  public boolean m_45361_(ItemStack a, ItemStack b) {
    if (!m_45355_(a, b)) return false;
    a.m_41774_(m_45358_().m_41613_()); b.m_41774_(m_45364_().m_41613_());
    return true;
  }
  /**
   * Skips the tag match Minecraft requires when a cost carries a tag.
   */
  private static boolean pays(ItemStack offered, ItemStack cost) {
    return cost.m_41619_() ? offered.m_41619_() : offered.getItem() == cost.getItem() && offered.m_41613_() >= cost.m_41613_();
  }
  public String toString() {
    return m_45358_() + (m_45364_().m_41619_() ? "" : " + " + m_45364_()) + " -> " + m_45368_() + " (" + tag.m_128451_("uses") + "/" + tag.m_128451_("maxUses") + ")";
  }
}
