// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
  private final BlockEntityType<?> type;
  protected Level f_58857_;
  protected final BlockPos f_58858_;
  private boolean removed;
  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = pos; }
  public BlockEntityType<?> getType() { return type; }
  public void setLevel(Level level) { f_58857_ = level; }
  public void setRemoved() { removed = true; }
  public boolean m_58901_() { return removed; }
  /**
   * Does nothing here; Minecraft marks the chunk as changed and updates neighbouring comparators.
   */
  public void m_6596_() {}
  public Level m_58904_() { return f_58857_; }
  public BlockPos m_58899_() { return f_58858_; }
  protected void m_183515_(CompoundTag tag) {}
  public void m_142466_(CompoundTag tag) {}
  public void onLoad() {}
  public CompoundTag save() { CompoundTag tag = new CompoundTag(); m_183515_(tag); return tag; }
}
