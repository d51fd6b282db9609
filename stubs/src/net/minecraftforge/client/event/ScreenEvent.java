// Stand-in for Forge's ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
  private final Screen screen;
  protected ScreenEvent(Screen screen) { this.screen = screen; }
  public Screen getScreen() { return screen; }
  public static class Closing extends ScreenEvent {
    public Closing(Screen screen) { super(screen); }
  }
}
