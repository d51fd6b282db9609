/*
 * Backs a 28-slot storage grid above the player's inventory. The two public constructors feed one
 * private one: the buffer-built menu gets a fresh local container and no block entity, and the
 * block-entity menu uses that entity's items and position. Access depends on the block entity's
 * lease field: the usability check requires this player's id to equal it, and closing the menu
 * clears it only for that same player.
 */
package dev.elvatix;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class StorageMenu extends AbstractContainerMenu {
    public static final int SIZE = 28;
    public final BlockPos pos;
    final HubBlockEntity be;
    final Container items;

    public StorageMenu(int id, Inventory inv, FriendlyByteBuf data) {
        this(id, inv, new SimpleContainer(SIZE), null, data.m_130135_());
    }

    public StorageMenu(int id, Inventory inv, HubBlockEntity blockEntity) {
        this(id, inv, blockEntity.items, blockEntity, blockEntity.m_58899_());
    }

    private StorageMenu(int id, Inventory inv, Container container, HubBlockEntity blockEntity, BlockPos blockPos) {
        super(Hub.STORAGE.get(), id);
        items = container;
        be = blockEntity;
        pos = blockPos;
        // Storage slot index is row * 7 + col; for example, row 2, column 3 gives index 17, drawn
        // at x 80, y 60.
        for (int row = 0; row < 4; row++) for (int col = 0; col < 7; col++) {
            m_38897_(new Slot(container, row * 7 + col, 26 + col * 18, 24 + row * 18) {
                public boolean m_5857_(ItemStack stack) { return CaptureService.validData(stack); }
                public int m_6641_() { return 1; }
            });
        }
        // Main inventory slots 9 to 35 become menu slots 28 to 54, and hotbar slots 0 to 8 follow
        // as 55 to 63, so the menu holds 64 slots.
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 118 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col, 8 + col * 18, 176));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Bad indices and players failing the check below get the empty stack and nothing moves.
        if (index < 0 || index >= f_38839_.size() || !m_6875_(player)) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index < SIZE) {
            // Storage stacks go to the player range SIZE up to 64; player stacks move into 0 up to
            // SIZE only if validData accepts them.
            if (!m_38903_(stack, SIZE, 64, true)) return ItemStack.f_41583_;
        } else if (!CaptureService.validData(stack) || !m_38903_(stack, 0, SIZE, false)) return ItemStack.f_41583_;

        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        slot.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Without a block entity the check always passes; otherwise be.valid must accept the
        // player and the player's id must equal the lease.
        return be == null || be.valid(player) && player.m_20148_().equals(be.lease);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // The id test keeps one player's close from clearing a lease held by someone else.
        if (be != null && player.m_20148_().equals(be.lease)) be.lease = null;
    }
}
