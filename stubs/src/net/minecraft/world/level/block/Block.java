// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
  protected final StateDefinition<Block, BlockState> f_49792_;
  private BlockState defaultState;
  public Block(Properties properties) {
    super(properties); StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(); m_7926_(builder);
    f_49792_ = builder.create(values -> new BlockState(this, values));
    defaultState = f_49792_.m_61090_();
  }
  /**
   * Ignores its coordinates; Minecraft builds a box from them in sixteenths of a block.
   */
  public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(); }
  protected final void m_49959_(BlockState state) { defaultState = state; }
  public final BlockState m_49966_() { return defaultState; }
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
  public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }
}
