/*
 * Stores captured villagers as items in a fixed-size container, saves them with slot indices, and
 * mirrors how many slots hold valid capture data into the block's STOCK property. Container edits
 * reach syncStock through the listener added in the constructor; load and drop suppress that path
 * and sync once at the end, and tick retries any sync that could not reach the block state. While
 * lease is null, tick applies upgrades whose UpgradeAt time has passed and restock resets trade
 * uses, both by rewriting item tags in place.
 */
package dev.elvatix;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public class HubBlockEntity extends BlockEntity {
    /**
     * Both overrides mark the container changed, which notifies the constructor's listener, so
     * removals without an update and full clears still reach syncStock.
     */
    public final SimpleContainer items = new SimpleContainer(StorageMenu.SIZE) {
        @Override public ItemStack m_8016_(int slot) { ItemStack result = super.m_8016_(slot); if (!result.m_41619_()) m_6596_(); return result; }
        @Override public void m_6211_() { super.m_6211_(); m_6596_(); }
    };
    private boolean suppressVisualSync; // Defers stock visuals while the container is bulk-modified.
    private boolean visualSyncPending = true;  // Retried from tick until the block state could be updated.
    /**
     * Zero slots give 0, 1 to 14 give 1, and 15 or more give 2, so a count of 14 yields 1 and 15
     * yields 2.
     */
    public static int stockForCount(int count) {
        return count == 0 ? 0 : count <= 14 ? 1 : 2;
    }
    public void syncStock() {
        // Set first and cleared only after the block is confirmed to be the table, so every early
        // return leaves the sync pending for tick to retry, for example before a level is
        // attached.
        visualSyncPending = true;
        if (suppressVisualSync || f_58857_ == null || f_58857_.f_46443_ || m_58901_()
            || f_58857_.m_7702_(f_58858_) != this) return;
        BlockState state = f_58857_.m_8055_(f_58858_);
        if (!state.m_60713_(Hub.TABLE.get())) return;
        int count = 0;
        for (int i = 0; i < StorageMenu.SIZE; i++) if (CaptureService.validData(items.m_8020_(i))) count++;
        int stock = stockForCount(count);
        visualSyncPending = false;
        if (state.m_61143_(HubBlock.STOCK) != stock)
            f_58857_.m_7731_(f_58858_, state.m_61124_(HubBlock.STOCK, stock), 2);
    }
    @Override public void onLoad() { super.onLoad(); syncStock(); }
    /**
     * Id of the player trading through this hub; while set, restock and tick upgrades are skipped
     * and drop closes that player's container.
     */
    public UUID lease;

    public void restock() {
        if (f_58857_.f_46443_ || lease != null) return;
        for (int i = 0; i < StorageMenu.SIZE; i++) {
            ItemStack item = items.m_8020_(i);
            Villager v = CaptureService.restore((ServerLevel)f_58857_, item);
            if (v != null) {
                for (var o : v.m_6616_()) o.m_45372_();
                ItemStack packed = CaptureService.pack(v);
                // The tag is replaced on the existing stack because HubMerchant matches slots by
                // object identity, and UpgradeAt is copied because pack builds a fresh tag; setTag
                // does not notify the listener, hence setChanged after the loop.
                if (item.m_41783_().m_128441_("UpgradeAt")) packed.m_41784_().m_128356_("UpgradeAt", item.m_41783_().m_128454_("UpgradeAt"));
                item.m_41751_(packed.m_41783_());
            }
        }
        m_6596_();
    }

    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag); ListTag list = new ListTag();
        for (int i = 0; i < StorageMenu.SIZE; i++) { ItemStack s = items.m_8020_(i); if (!s.m_41619_()) { CompoundTag c = s.m_41739_(new CompoundTag()); c.m_128405_("Slot", i); list.add(c); } }
        tag.m_128365_("Items", list); tag.m_128405_("StorageFormat", 2);
    }
    @Override public void m_142466_(CompoundTag tag) {
        // Each setItem below would trigger a sync, so syncing is suppressed and done once
        // afterwards; slots outside the container's range are skipped.
        super.m_142466_(tag); suppressVisualSync = true;
        try {
            items.m_6211_(); ListTag list = tag.m_128437_("Items", 10); int legacy = 0;
            for (int i = 0; i < list.size(); i++) {
                // Entries without a Slot tag are placed in order.
                CompoundTag c = list.m_128728_(i); int slot = c.m_128425_("Slot", 99) ? c.m_128451_("Slot") : legacy++;
                if (slot >= 0 && slot < StorageMenu.SIZE) items.m_6836_(slot, ItemStack.m_41712_(c));
            }
        } finally { suppressVisualSync = false; }
        syncStock();
    }
    /**
     * 64 is a squared distance, so the player must be within 8 blocks of the block centre.
     */
    public boolean valid(Player p) { return !m_58901_() && f_58857_.m_7702_(f_58858_) == this && p.m_20275_(f_58858_.m_123341_()+0.5,f_58858_.m_123342_()+0.5,f_58858_.m_123343_()+0.5) <= 64; }
    public void drop() {
        if (f_58857_.f_46443_) return; suppressVisualSync = true;
        try {
            if (lease != null) { Player p = f_58857_.m_46003_(lease); if (p != null) p.m_6915_(); lease = null; }
            Containers.m_19002_(f_58857_, f_58858_, items); items.m_6211_(); m_6596_();
        } finally { suppressVisualSync = false; }
        syncStock();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, HubBlockEntity be) {
        if (level.f_46443_) return; if (be.visualSyncPending) be.syncStock();
        if (be.lease != null) return;
        for (int i = 0; i < StorageMenu.SIZE; i++) {
            ItemStack item = be.items.m_8020_(i);
            // A slot whose villager fails to restore keeps its UpgradeAt and is retried on every
            // tick.
            if (item.m_41782_() && item.m_41783_().m_128441_("UpgradeAt") && item.m_41783_().m_128454_("UpgradeAt") <= level.m_46467_()) {
                Villager v = CaptureService.restore((ServerLevel)level, item);
                if (v == null) continue;
                try {
                    ObfuscationReflectionHelper.findMethod(Villager.class, "m_35528_").invoke(v);
                    // The repacked tag omits UpgradeAt, so each scheduled upgrade runs once.
                    item.m_41751_(CaptureService.pack(v).m_41783_());
                    be.m_6596_();
                } catch (ReflectiveOperationException e) { throw new IllegalStateException("stored villager upgrade failed", e); }
            }
        }
    }

    public HubBlockEntity(BlockPos pos, BlockState state) {
        super(Hub.BE.get(), pos, state);
        items.m_19164_(c -> { m_6596_(); syncStock(); });
    }
}
