// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
  protected final Player player;
  protected final InteractionHand hand;
  protected final BlockHitResult hit;
  public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this.player = player; this.hand = hand; this.hit = hit; }
  public Player m_43723_() { return player; }
  public BlockPos m_8083_() { return hit.pos(); }
  public Direction m_43719_() { return hit.face(); }
  /**
   * Rereads the hand on each call; Minecraft keeps the stack captured when the context is built.
   */
  public ItemStack m_43722_() { return player.m_21120_(hand); }
  public Level m_43725_() { return player.m_9236_(); }
  public Direction m_8125_() { return player.facing; }
}
