// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  protected BlockBehaviour(Properties properties) {}
  public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
  public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
  /**
   * Gives a blank shape; Minecraft's default is a full cube.
   */
  public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return new VoxelShape(); }
  public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moved) {}
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
  public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
  public static class Properties {
    /**
     * Copies nothing from the given block, unlike Minecraft.
     */
    public static Properties m_60926_(BlockBehaviour block) { return new Properties(); }
    public Properties m_60955_() { return this; }
  }
}
