// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen implements GuiEventListener, Renderable {
  public static boolean shift;
  protected final Component title;
  protected Minecraft f_96541_;
  public int f_96543_, f_96544_;
  protected Font f_96547_ = new Font();
  private final List<GuiEventListener> children = new ArrayList<>();
  private final List<Renderable> renderables = new ArrayList<>();
  private GuiEventListener focused;
  protected Screen(Component title) { this.title = title; }
  public Component m_96636_() { return title; }
  public List<? extends GuiEventListener> m_6702_() { return children; }
  protected void m_169411_(GuiEventListener widget) { children.remove(widget); renderables.remove(widget); }
  protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) { children.add(widget); renderables.add(widget); return widget; }
  /**
   * Draws no background, unlike Minecraft's backdrop.
   */
  public void m_280273_(GuiGraphics graphics) {}
  public void init(Minecraft minecraft, int width, int height) {
    f_96541_ = minecraft; f_96543_ = width; f_96544_ = height; children.clear(); renderables.clear(); m_7856_();
  }
  protected void m_7856_() {}
  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    for (Renderable r : List.copyOf(renderables)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
  }
  public boolean m_6375_(double mouseX, double mouseY, int button) {
    for (GuiEventListener child : List.copyOf(children)) if (child.m_6375_(mouseX, mouseY, button)) {
      if (focused != null && focused != child) focused.m_93692_(false);
      (focused = child).m_93692_(true);
      return true;
    }
    return false;
  }
  public boolean m_7933_(int key, int scanCode, int modifiers) {
    // Escape always closes here; Minecraft first checks shouldCloseOnEsc, and Tab or arrow focus
    // navigation is absent.
    if (key == GLFW.GLFW_KEY_ESCAPE) { m_7379_(); return true; }
    return focused != null && focused.m_7933_(key, scanCode, modifiers);
  }
  public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }
  public void m_7379_() { f_96541_.m_91152_(null); }
}
