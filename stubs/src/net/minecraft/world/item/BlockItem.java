// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
  private final Block block;
  public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }
  public String descriptionId() { return super.descriptionId().replaceFirst("item", "block"); }
  public InteractionResult m_6225_(UseOnContext context) {
    BlockPos pos = context.m_8083_().m_121945_(context.m_43719_()); BlockState state = block.m_5573_(new BlockPlaceContext(context));
    // Only air beside the clicked face counts here; Minecraft also replaces replaceable blocks.
    if (!context.m_43725_().m_8055_(pos).isAir() || state == null) return InteractionResult.FAIL;
    context.m_43725_().m_7731_(pos, state, 3); context.m_43722_().m_41774_(1);
    return InteractionResult.CONSUME;
  }
}
