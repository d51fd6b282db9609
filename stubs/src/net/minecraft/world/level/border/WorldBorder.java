// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
  /**
   * Fixed square around 0,0; Minecraft's border can move and resize.
   */
  public static final int RADIUS = 100;
  public boolean m_61937_(BlockPos pos) { return Math.abs(pos.x()) < RADIUS && Math.abs(pos.z()) < RADIUS; }
}
