// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.OptionalInt;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.trading.*;

public class ServerPlayer extends Player {
  public Minecraft client;
  private int containerCounter;
  public ServerPlayer(ServerLevel level) { super(level); inventoryMenu.viewer = this; }
  public ServerLevel m_284548_() { return (ServerLevel) level; }
  public OptionalInt m_5893_(MenuProvider provider) { return open(provider, null); }
  public OptionalInt open(MenuProvider provider, BlockPos pos) {
    if (f_36096_ != inventoryMenu) m_6915_();
    containerCounter = containerCounter % 100 + 1; AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
    if (menu == null) return OptionalInt.empty();
    f_36096_ = menu; menu.viewer = this;
    if (client != null) {
      FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
      if (pos != null) buf.m_130064_(pos);
      client.openMenu(menu.getType(), containerCounter, provider.m_5446_(), buf); menu.sync();
    }
    return OptionalInt.of(containerCounter);
  }
  public void m_6915_() { super.m_6915_(); if (client != null) client.closeMenu(); }
  /**
   * Copies the offers straight into the client player's open merchant menu, ignoring level, xp and
   * both flags; Minecraft sends a packet.
   */
  public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
    if (client == null || !(client.f_91074_.f_36096_ instanceof MerchantMenu menu) || menu.f_38840_ != containerId) return;
    menu.offers = new MerchantOffers();
    for (MerchantOffer o : offers) {
      MerchantOffer copy = new MerchantOffer(o.m_45384_());
      if (o.m_45380_()) copy.setToOutOfStock();
      menu.offers.add(copy);
    }
  }
}
