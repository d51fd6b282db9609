// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
  private static Minecraft instance;
  public ClientLevel f_91073_ = new ClientLevel();
  public LocalPlayer f_91074_ = new LocalPlayer(f_91073_);
  public Screen f_91080_;
  private final ClientPacketListener connection;
  private final EntityRenderDispatcher entityRenderers = new EntityRenderDispatcher();
  public Minecraft(ServerPlayer server) { connection = new ClientPacketListener(server); instance = this; }
  public static Minecraft m_91087_() { return instance; }
  public void m_91152_(Screen screen) {
    if (f_91080_ != null) { MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(f_91080_)); }
    f_91080_ = screen;
    // Screens always get a fixed 427 by 240 size, unlike Minecraft's scaled window size.
    if (screen != null) screen.init(this, 427, 240);
  }
  public EntityRenderDispatcher m_91290_() { return entityRenderers; }
  public ClientPacketListener m_91403_() { return connection; }
  /**
   * Each call makes a new dispatcher; Minecraft returns one shared instance.
   */
  public BlockEntityRenderDispatcher m_167982_() { return new BlockEntityRenderDispatcher(); }
  public EntityModelSet m_167973_() { return new EntityModelSet(); }
  public void openMenu(MenuType<?> type, int id, Component title, FriendlyByteBuf buf) {
    AbstractContainerMenu menu = type.create(id, f_91074_.m_150109_(), buf); f_91074_.f_36096_ = menu;
    m_91152_(MenuScreens.create(type, menu, f_91074_.m_150109_(), title));
  }
  public void closeMenu() { f_91074_.f_36096_ = f_91074_.inventoryMenu; m_91152_(null); }
}
