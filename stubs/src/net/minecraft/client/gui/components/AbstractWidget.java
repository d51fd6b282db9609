// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
  public boolean f_93623_ = true, f_93624_ = true;
  final int x, y, width, height;
  private final Component message;
  private boolean focused;
  private Tooltip tooltip;
  protected AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }
  public int m_5711_() { return width; }
  public int m_93694_() { return height; }
  public int m_252754_() { return x; }
  public int m_252907_() { return y; }
  public Component m_6035_() { return message; }
  /**
   * The tooltip is only stored; Minecraft shows it on hover.
   */
  public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
  public void m_93692_(boolean focused) { this.focused = focused; }
  public boolean m_93696_() { return focused; }
  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    if (f_93624_) renderWidget(graphics);
  }
  protected abstract void renderWidget(GuiGraphics graphics);
  protected void onClick() {}
  public boolean m_6375_(double mouseX, double mouseY, int button) {
    if (!f_93623_ || !f_93624_ || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
    // No click sound plays here, unlike Minecraft's widgets.
    onClick();
    return true;
  }
  public String toString() {
    return getClass().getSimpleName() + " " + x + "," + y + " " + width + "x" + height + (f_93623_ ? "" : " disabled") + " " + message.getString();
  }
}
