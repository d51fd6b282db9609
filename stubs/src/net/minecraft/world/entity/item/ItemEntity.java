// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
  public final ItemStack item;
  public ItemEntity(Level level, BlockPos pos, ItemStack item) { super(level); m_7678_(pos.x() + .5, pos.y() + .5, pos.z() + .5, 0, 0); this.item = item; }
}
