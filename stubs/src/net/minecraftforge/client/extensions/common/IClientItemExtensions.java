// Stand-in for Forge's IClientItemExtensions.
package net.minecraftforge.client.extensions.common;

import java.util.*;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

public interface IClientItemExtensions {
  Map<Item, IClientItemExtensions> EXTENSIONS = new HashMap<>();
  default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }
}
