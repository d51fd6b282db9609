// Stand-in for Minecraft's MerchantScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
  private int f_99117_;
  private final Button[] f_99118_ = new Button[7];
  public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); f_97726_ = 276; }
  protected void m_7856_() {
    super.m_7856_();
    for (int i = 0; i < 7; i++) {
      int index = i;
      // Pressing only stores the index; Minecraft also selects the trade and tells the server.
      f_99118_[i] = m_142416_(Button.m_253074_(Component.m_237119_(), b -> f_99117_ = index).m_252987_(f_97735_ + 5, f_97736_ + 18 + 20 * i, 88, 20).m_253136_());
    }
  }
  protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {}
  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    super.m_88315_(graphics, mouseX, mouseY, partialTick); m_280072_(graphics, mouseX, mouseY);
  }
}
