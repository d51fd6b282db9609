// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
  public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = new ResourceKey<>(), f_256791_ = new ResourceKey<>();
  public static final List<ResourceKey<CreativeModeTab>> TABS = List.of(BUILDING_BLOCKS, f_256791_);
}
