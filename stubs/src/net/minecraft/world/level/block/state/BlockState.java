// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends StateHolder<Block, BlockState> {
  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }
  protected BlockState with(Map<Property<?>, Comparable<?>> values) { return new BlockState(owner, values); }
  public boolean m_60713_(Block block) { return owner == block; }
  public Block m_60734_() { return owner; }
  public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }
  /**
   * Only the plain air block counts here, not cave or void air.
   */
  public boolean isAir() { return owner == Blocks.AIR; }
}
