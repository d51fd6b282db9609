// Stand-in for Minecraft's Containers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class Containers {
  public static void m_19002_(Level level, BlockPos pos, Container c) {
    // Drops each stack whole at the block centre; Minecraft splits and scatters them.
    for (int i = 0; i < c.getContainerSize(); i++)
      if (!c.m_8020_(i).m_41619_()) level.m_7967_(new ItemEntity(level, pos, c.m_8020_(i).m_41777_()));
  }
}
