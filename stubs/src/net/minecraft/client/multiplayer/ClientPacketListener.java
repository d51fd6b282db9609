// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;

public class ClientPacketListener {
  public final ServerPlayer player;
  public ClientPacketListener(ServerPlayer player) { this.player = player; }
  /**
   * Runs the packet here; Minecraft sends it to the server.
   */
  public void m_104955_(Packet<?> packet) { packet.handle(player); }
  public void click(int containerId, int slot, int button, ClickType type) {
    AbstractContainerMenu menu = player.f_36096_;
    if (menu.f_38840_ != containerId) return;
    menu.m_150399_(slot, button, type, player); menu.m_38946_();
  }
}
