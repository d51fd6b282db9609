// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
  private static FMLJavaModLoadingContext current;
  private final IEventBus bus;
  public FMLJavaModLoadingContext(IEventBus bus) { this.bus = bus; current = this; }
  public static FMLJavaModLoadingContext get() { return current; }
  public IEventBus getModEventBus() { return bus; }
}
