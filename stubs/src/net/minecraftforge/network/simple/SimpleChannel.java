// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
  public record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
               BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}
  public final ResourceLocation name;
  public final Map<Class<?>, Message<?>> messages = new HashMap<>();
  public SimpleChannel(ResourceLocation name) { this.name = name; }
  public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                  BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    messages.put(type, new Message<>(index, encoder, decoder, handler, direction));
  }
  public <M> void send(PacketDistributor.PacketTarget target, M message) {
    if (target.player().client != null) deliver(message, null, NetworkDirection.PLAY_TO_CLIENT);
  }
  public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().m_91403_().player, NetworkDirection.PLAY_TO_SERVER); }
    /**
     * Encodes, decodes and handles the message at once in-process instead of over the network as
     * Forge does, and a message whose registered direction differs is dropped silently.
     */
    private <M> void deliver(M message, ServerPlayer sender, NetworkDirection direction) {
    Message<M> m = (Message<M>) messages.get(message.getClass());
    if (m.direction().isPresent() && m.direction().get() != direction) return;
    FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer()); m.encoder().accept(message, buf);
    NetworkEvent.Context context = new NetworkEvent.Context(sender); m.handler().accept(m.decoder().apply(buf), () -> context);
  }
}
