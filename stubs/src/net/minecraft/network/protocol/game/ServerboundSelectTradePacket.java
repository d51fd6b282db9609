// Stand-in for Minecraft's ServerboundSelectTradePacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MerchantMenu;

public class ServerboundSelectTradePacket implements Packet<Object> {
  private final int item;
  public ServerboundSelectTradePacket(int item) { this.item = item; }
  /**
   * Takes the player directly; Minecraft hands a packet listener instead.
   */
  public void handle(ServerPlayer player) {
    if (player.f_36096_ instanceof MerchantMenu menu && menu.m_6875_(player)) {
      menu.m_40063_(item); menu.m_40072_(item); menu.m_38946_();
    }
  }
}
