// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
  protected int f_97726_ = 176, f_97727_ = 166, f_97731_ = 72, f_97735_, f_97736_;
  protected final T f_97732_;
  public AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); f_97732_ = menu; }
  public T m_6262_() { return f_97732_; }
  protected void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; }
  protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    m_7286_(graphics, partialTick, mouseX, mouseY); super.m_88315_(graphics, mouseX, mouseY, partialTick);
    graphics.m_280614_(f_96547_, title, f_97735_ + 8, f_97736_ + 6, 4210752, false);
    graphics.m_280614_(f_96547_, Component.m_237115_("container.inventory"), f_97735_ + 8, f_97736_ + f_97731_, 4210752, false);
    for (Slot slot : f_97732_.f_38839_) {
      graphics.m_280203_(slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
      graphics.m_280370_(f_96547_, slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
    }
  }
  protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    Slot slot = slotAt(mouseX, mouseY);
    if (slot != null && slot.m_6657_()) graphics.m_280153_(f_96547_, slot.m_7993_(), mouseX, mouseY);
  }
  private Slot slotAt(double x, double y) {
    for (Slot s : f_97732_.f_38839_) {
      double dx = x - f_97735_ - s.f_40220_, dy = y - f_97736_ - s.f_40221_;
      if (dx >= -1 && dx < 17 && dy >= -1 && dy < 17) return s;
    }
    return null;
  }
  public boolean m_6375_(double mouseX, double mouseY, int button) {
    if (super.m_6375_(mouseX, mouseY, button)) return true;
    Slot slot = slotAt(mouseX, mouseY);
    if (slot == null) return false;
    // Applies the click directly to the server player's menu; Minecraft predicts it on the client
    // and sends a click packet.
    f_96541_.m_91403_().click(f_97732_.f_38840_, slot.index, button, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP);
    return true;
  }
  /**
   * Closes the server player's menu directly instead of sending a close packet.
   */
  public void m_7379_() { f_96541_.m_91403_().player.m_6915_(); }
}
