// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public abstract class PlayerInteractEvent extends Event {
  private final Player player;
  private final InteractionHand hand;
  private InteractionResult result = InteractionResult.PASS;
  protected PlayerInteractEvent(Player player, InteractionHand hand) { this.player = player; this.hand = hand; }
  public Player getEntity() { return player; }
  public InteractionHand getHand() { return hand; }
  public Level getLevel() { return player.m_9236_(); }
  public ItemStack getItemStack() { return player.m_21120_(hand); }
  public void setCancellationResult(InteractionResult result) { this.result = result; }
  public InteractionResult getCancellationResult() { return result; }
  public static class EntityInteract extends PlayerInteractEvent {
    private final Entity target;
    public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand); this.target = target; }
    public Entity getTarget() { return target; }
  }
  public static class RightClickBlock extends PlayerInteractEvent {
    private final BlockPos pos;
    private Result useBlock = Result.DEFAULT;
    /**
     * No hit face or hit vector is kept here, unlike Forge's RightClickBlock.
     */
    public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) { super(player, hand); this.pos = pos; }
    public BlockPos getPos() { return pos; }
    public Result getUseBlock() { return useBlock; }
    public void setUseBlock(Result useBlock) { this.useBlock = useBlock; }
  }
}
