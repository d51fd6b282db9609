// Stand-in for Minecraft's Packet.
package net.minecraft.network.protocol;

import net.minecraft.server.level.ServerPlayer;

public interface Packet<T> {
  void handle(ServerPlayer player);
}
