// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
  protected static final CreateNarration f_252438_ = new CreateNarration() {};
  private final OnPress onPress;
  protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
    super(x, y, width, height, message); this.onPress = onPress;
  }
  public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
  protected void onClick() { onPress.m_93750_(this); }
  protected void renderWidget(GuiGraphics graphics) {
    // Draws only the label at the top-left corner with no button sprite; Minecraft centres it on a
    // textured button.
    m_280139_(graphics, new Font(), f_93623_ ? 16777215 : 10526880);
  }
  public void m_280139_(GuiGraphics graphics, Font font, int color) { graphics.m_280614_(font, m_6035_(), x, y, color, true); }
  public interface OnPress {
    void m_93750_(Button button);
  }
  public interface CreateNarration {}
  public static class Builder {
    private final Component message;
    private final OnPress onPress;
    private int x, y, width = 150, height = 20;
    Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public Builder m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
    public Button m_253136_() { return new Button(x, y, width, height, message, onPress, f_252438_); }
  }
}
