// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.village.ReputationEventType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
  private VillagerData data = new VillagerData("minecraft:none", 1, "minecraft:plains");
  private MerchantOffers offers = new MerchantOffers();
  private int xp, age;
  private Player tradingPlayer;
  public Villager(EntityType<? extends Villager> type, Level level) { super(level); }
  public VillagerData m_7141_() { return data; }
  public void setVillagerData(VillagerData data) { this.data = data; }
  public int m_7809_() { return xp; }
  public MerchantOffers m_6616_() { return offers; }
  public Player m_7962_() { return tradingPlayer; }
  public void m_7189_(Player player) { tradingPlayer = player; }
  /**
   * Only counts a use and adds xp; Minecraft also plays a sound and may drop experience orbs.
   */
  public void m_6996_(MerchantOffer offer) { offer.increaseUses(); xp += offer.getXp(); }
  /**
   * Empty here; Minecraft records gossip for the event.
   */
  public void m_6814_(ReputationEventType type, Entity target) {}
  private void m_35528_() { data = new VillagerData(data.profession(), data.level() + 1, data.type()); }
  public boolean m_6162_() { return age < 0; }
  protected void addAdditionalSaveData(CompoundTag tag) {
    tag.m_128365_("VillagerData", data.save()); ListTag recipes = new ListTag();
    for (MerchantOffer o : offers) recipes.add(o.m_45384_());
    CompoundTag o = new CompoundTag(); o.m_128365_("Recipes", recipes); tag.m_128365_("Offers", o); tag.m_128405_("Xp", xp);
    tag.m_128405_("Age", age);
  }
  protected void readAdditionalSaveData(CompoundTag tag) {
    if (tag.m_128425_("VillagerData", 10)) data = VillagerData.of(tag.m_128469_("VillagerData"));
    ListTag recipes = tag.m_128469_("Offers").m_128437_("Recipes", 10); offers = new MerchantOffers();
    for (int i = 0; i < recipes.size(); i++) offers.add(new MerchantOffer(recipes.m_128728_(i)));
    xp = tag.m_128451_("Xp"); age = tag.m_128451_("Age");
  }
}
