// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
  private String value = "";
  private int maxLength = 32;
  private Component hint;
  private Consumer<String> responder;
  public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }
  public void m_257771_(Component hint) { this.hint = hint; }
  public void m_94199_(int maxLength) { this.maxLength = maxLength; }
  public void m_94151_(Consumer<String> responder) { this.responder = responder; }
  public void m_94144_(String text) {
    value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    if (responder != null) responder.accept(value);
  }
  public boolean m_7933_(int key, int scanCode, int modifiers) {
    // Only backspace is handled, always removing the last character; Minecraft's box also has a
    // cursor and other editing keys.
    if (!m_93696_() || key != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
    m_94144_(value.substring(0, value.length() - 1));
    return true;
  }
  public boolean m_5534_(char c, int modifiers) {
    if (m_93696_()) m_94144_(value + c);
    return m_93696_();
  }
  protected void renderWidget(GuiGraphics graphics) {
    graphics.m_280614_(null, value.isEmpty() && hint != null ? hint : Component.m_237113_("[" + value + "]"), x + 4, y + 6, -1, true);
  }
}
