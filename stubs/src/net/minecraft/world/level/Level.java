// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
  public final boolean f_46443_;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  public final List<Entity> entities = new ArrayList<>();
  private final WorldBorder border = new WorldBorder();
  protected long time;
  protected Level(boolean clientSide) { f_46443_ = clientSide; }
  public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
  public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, (pos.y() <= 0 ? Blocks.STONE : Blocks.AIR).m_49966_()); }
  public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
    BlockState old = m_8055_(pos);
    if (old.equals(state)) return false;
    blocks.put(pos, state); old.m_60734_().m_6810_(old, this, pos, state, false); BlockEntity be = blockEntities.get(pos);
    if (be != null && !state.m_60713_(old.m_60734_())) { blockEntities.remove(pos).setRemoved(); be = null; }
    if (be == null && state.m_60734_() instanceof EntityBlock block && (be = block.m_142194_(pos, state)) != null) {
      be.setLevel(this); blockEntities.put(pos, be); be.onLoad();
    }
    return true;
  }
  public long m_46467_() { return time; }
  public Player m_46003_(UUID id) {
    for (Entity e : entities) if (e instanceof Player p && id.equals(p.m_20148_())) return p;
    return null;
  }
  public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
    List<T> found = new ArrayList<>();
    for (Entity e : entities) if (type.isInstance(e) && box.contains(e.x, e.y, e.z) && filter.test(type.cast(e))) found.add(type.cast(e));
    return found;
  }
  /**
   * Always true here; Minecraft reports whether the chunk at this position is loaded.
   */
  public boolean m_46805_(BlockPos pos) { return true; }
  public WorldBorder m_6857_() { return border; }
  /**
   * Tests only for air at the feet and one block up, not Minecraft's collision check of the
   * entity's box.
   */
  public boolean m_45786_(Entity e) {
    BlockPos feet = BlockPos.containing(e.x, e.y, e.z);
    return m_8055_(feet).isAir() && m_8055_(new BlockPos(feet.x(), feet.y() + 1, feet.z())).isAir();
  }
  public boolean m_7967_(Entity e) {
    if (entities.stream().anyMatch(o -> o.m_20148_().equals(e.m_20148_()))) return false;
    e.level = this;
    return entities.add(e);
  }
}
