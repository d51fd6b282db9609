/*
 * A trade hub block that keeps a horizontal facing and a stock value of 0 to 2 in its block state,
 * backed by a HubBlockEntity. On the server, use first checks the player and the block entity's
 * lease. It then restocks on a sneaking emerald click, opens the storage screen on any other
 * sneaking click, and otherwise opens a merchant screen, in that order. The lease records the
 * player who opened the merchant screen, and while it is set every use is turned away. Only the
 * server side ticks the block entity.
 */
package dev.elvatix;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

public class HubBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Ranges from 0 to 2 and starts at 0. This class only declares it and never changes it.
     */
    public static final IntegerProperty STOCK = IntegerProperty.m_61631_("stock", 0, 2);
    /**
     * A full-width slab from height 12 to 14 sits on a body inset by one unit on every side from 0
     * to 12, in sixteenths of a block.
     */
    private static final VoxelShape SHAPE = Shapes.m_83110_(Block.m_49796_(0, 12, 0, 16, 14, 16), Block.m_49796_(1, 0, 1, 15, 12, 15));

    public HubBlock() {
        // Copies an existing block's properties and turns off occlusion, since the shape is not a
        // full cube.
        super(Properties.m_60926_(Blocks.f_50091_).m_60955_());
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(STOCK, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, STOCK);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces opposite to the placer's horizontal direction, so the front points back toward the
        // player.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HubBlockEntity(pos, state);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moved) {
        // Drops the contents only when a different block replaces this one. A state change on the
        // same block, such as a new STOCK value, keeps them.
        if (!state.m_60713_(next.m_60734_()) && level.m_7702_(pos) instanceof HubBlockEntity hub) hub.drop();
        super.m_6810_(state, level, pos, next, moved);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        // The client only reports success, and all work happens on the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        HubBlockEntity hub = (HubBlockEntity) level.m_7702_(pos);
        // A missing block entity, or a player that valid rejects, ends the use with FAIL.
        if (hub == null || !hub.valid(player)) return InteractionResult.FAIL;
        // A lease held by anyone, this player included, blocks every use, restock and storage
        // included, until it is cleared.
        if (hub.lease != null) {
            player.m_5661_(Component.m_237113_("贸易台正在被使用"), true);
            return InteractionResult.CONSUME;
        }
        // Checked before the plain-sneak branch, so an emerald restocks instead of opening
        // storage.
        if (player.m_6144_() && player.m_21120_(hand).m_150930_(Items.f_42616_)) {
            hub.restock();
            player.m_5661_(Component.m_237113_("内部村民已手动补货；价格、等级锁不变"), true);
            return InteractionResult.CONSUME;
        }
        if (player.m_6144_()) HubNetwork.openStorage((ServerPlayer) player, hub);
        else {
            HubMerchant merchant = new HubMerchant(hub, player);
            // A new HubMerchant is built for this player on each opening and is wrapped in
            // SafeMerchantMenu.
            OptionalInt id = player.m_5893_(new SimpleMenuProvider((syncId, inv, ignored) ->
                    new SafeMerchantMenu(syncId, inv, merchant), Component.m_237113_("贸易台 · 附近16格＋内部村民")));
            // An empty id means no menu opened, so no lease is taken and nothing is sent.
            if (id.isPresent()) {
                // The lease is set to this player's UUID as soon as the menu opens. The offers are
                // then sent for the new container id with a fixed level of 1, zero xp and both
                // flags off. The cast below relies on the menu that just opened being the player's
                // current menu.
                hub.lease = player.m_20148_();
                ((ServerPlayer) player).m_7662_(id.getAsInt(), merchant.m_6616_(), 1, 0, false, false);
                // Tells only this player's client which hub position belongs to the new container
                // id.
                HubNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                        new HubNetwork.Context(id.getAsInt(), pos));
                ((SafeMerchantMenu) player.f_36096_).syncOffers();
            }
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client. On the server, the helper returns HubBlockEntity.tick only when
        // the requested type is the hub's own block entity type.
        return level.f_46443_ ? null : m_152132_(type, Hub.BE.get(), HubBlockEntity::tick);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock renders as invisible by default, and MODEL makes the block model draw.
        return RenderShape.MODEL;
    }
}
