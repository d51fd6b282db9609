// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  public ServerLevel(MinecraftServer server) { super(false); this.server = server; server.levels.add(this); }
  public MinecraftServer m_7654_() { return server; }
  public Entity m_8791_(UUID id) {
    for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
    return null;
  }
    /**
     * Only advances time, runs block entity tickers and syncs player menus; Minecraft also ticks
     * entities, weather and chunks.
     */
    public void tick() {
    time++;
    for (BlockEntity be : List.copyOf(blockEntities.values())) {
      BlockPos pos = be.m_58899_(); BlockState state = m_8055_(pos);
      if (be.m_58901_() || !(state.m_60734_() instanceof EntityBlock block)) continue;
      BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.getType());
      if (ticker != null) ticker.m_155252_(this, pos, state, be);
    }
    for (Entity e : List.copyOf(entities)) if (e instanceof ServerPlayer p) p.f_36096_.m_38946_();
  }
}
