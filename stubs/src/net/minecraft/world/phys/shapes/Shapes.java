// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

public class Shapes {
  /**
   * Returns an empty shape; Minecraft returns the union.
   */
  public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return new VoxelShape(); }
}
