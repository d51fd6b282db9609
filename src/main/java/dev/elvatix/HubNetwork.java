/*
 * Carries the hub's merchant traffic on one Forge channel: Restock and Manage go to the server,
 * and State and Context go to the client. Every handler defers its work to the main thread and
 * marks the packet handled at once. Server requests pass allowed, which ties the sender to its
 * open SafeMerchantMenu, to the block entity and to its lease. switchStorage and openStorage then
 * move the player from the merchant menu to a StorageMenu, leasing the block to the player's
 * m_20148_ value.
 */
package dev.elvatix;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class HubNetwork {
    /**
     * Both acceptance predicates compare against this string, so a client and server connect on
     * this channel only when their values are equal.
     */
    private static final String VERSION = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(Hub.ID, "main"), () -> VERSION,
            VERSION::equals, VERSION::equals);

    public record Manage(int menuId, BlockPos pos) {}
    public record Context(int menuId, BlockPos pos) {}
    public record Restock(int menuId, BlockPos pos) {}
    /**
     * locked and levels are parallel arrays with one entry per offer index; the encoder loops over
     * locked's length and reads levels at the same index.
     */
    public record State(int menuId, boolean[] locked, int[] levels) {}

    public static void register() {
        // Message ids are passed explicitly, so the order of these registration calls does not
        // change the ids on the wire.
        CHANNEL.registerMessage(2, Restock.class,
                (m, b) -> { b.writeInt(m.menuId()); b.m_130064_(m.pos()); },
                b -> new Restock(b.readInt(), b.m_130135_()),
                (m, s) -> {
                    NetworkEvent.Context ctx = s.get();
                    ctx.enqueueWork(() -> {
                        ServerPlayer p = ctx.getSender();
                        if (!allowed(p, new Manage(m.menuId(), m.pos()))) {
                            return;
                        }
                        // Counts whole game days: a game time of 250000 gives day 10.
                        long day = p.m_9236_().m_46467_() / 24000L;
                        CompoundTag tag = p.getPersistentData();
                        // Restock is allowed when no day is stored or when at least ten days have
                        // passed: a last restock on day 3 allows day 13 but not day 12. The day is
                        // kept in the player's persistent data, so the limit is per player.
                        if (!tag.m_128441_("HubRestockAt") || day - tag.m_128454_("HubRestockAt") >= 10) {
                            tag.m_128356_("HubRestockAt", day);
                            SafeMerchantMenu menu = (SafeMerchantMenu) p.f_36096_;
                            menu.merchant.restock();
                            // syncOffers clears the sent flag, so the restocked offers and a fresh
                            // State go to the client.
                            menu.syncOffers();
                        }
                    });
                    ctx.setPacketHandled(true);
                }, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(3, State.class,
                (m, b) -> {
                    b.writeInt(m.menuId());
                    b.m_130130_(m.locked().length);
                    for (int i = 0; i < m.locked().length; i++) {
                        b.writeBoolean(m.locked()[i]);
                        b.m_130130_(m.levels()[i]);
                    }
                },
                b -> {
                    int id = b.readInt();
                    int count = b.m_130242_();
                    // The count is bounded before any array is allocated; an out-of-range value
                    // throws, and the packet fails to decode.
                    if (count < 0 || count > 200) {
                        throw new IllegalArgumentException("offer count");
                    }
                    boolean[] locked = new boolean[count];
                    int[] levels = new int[count];
                    for (int i = 0; i < count; i++) {
                        locked[i] = b.readBoolean();
                        levels[i] = b.m_130242_();
                        if (levels[i] < 1 || levels[i] > 5) {
                            throw new IllegalArgumentException("offer level");
                        }
                    }
                    return new State(id, locked, levels);
                },
                (m, s) -> { NetworkEvent.Context ctx = s.get(); ctx.enqueueWork(() -> HubClient.state(m)); ctx.setPacketHandled(true); },
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(0, Manage.class,
                (m, b) -> { b.writeInt(m.menuId()); b.m_130064_(m.pos()); },
                b -> new Manage(b.readInt(), b.m_130135_()),
                (m, s) -> { NetworkEvent.Context ctx = s.get(); ctx.enqueueWork(() -> switchStorage(ctx.getSender(), m)); ctx.setPacketHandled(true); },
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, Context.class,
                (m, b) -> { b.writeInt(m.menuId()); b.m_130064_(m.pos()); },
                b -> new Context(b.readInt(), b.m_130135_()),
                (m, s) -> { NetworkEvent.Context ctx = s.get(); ctx.enqueueWork(() -> HubClient.context(m)); ctx.setPacketHandled(true); },
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Rejects a missing sender, one failing m_6084_ or passing m_5833_, and one whose open
     * container is not a SafeMerchantMenu with the request's id. After that, the position, level,
     * be.valid, the lease and the merchant's m_7962_ must all point to this player and block.
     */
    public static boolean allowed(ServerPlayer p, Manage req) {
        if (p == null || !p.m_6084_() || p.m_5833_() || !(p.f_36096_ instanceof SafeMerchantMenu menu)
                || menu.f_38840_ != req.menuId()) return false;
        HubBlockEntity be = menu.merchant.be;
        return req.pos().equals(be.m_58899_()) && p.m_284548_() == be.m_58904_()
                && be.valid(p) && p.m_20148_().equals(be.lease) && menu.merchant.m_7962_() == p;
    }

    public static void switchStorage(ServerPlayer p, Manage req) {
        if (!allowed(p, req)) return;
        HubBlockEntity be = ((SafeMerchantMenu) p.f_36096_).merchant.be;
        // Storage opens only if the lease is null once m_6915_ has run; allowed demanded this
        // player's lease, so that step must release it or nothing opens.
        p.m_6915_();
        if (be.valid(p) && be.lease == null) openStorage(p, be);
    }

    public static void openStorage(ServerPlayer p, HubBlockEntity be) {
        if (!be.valid(p) || be.lease != null) return;
        be.lease = p.m_20148_();
        NetworkHooks.openScreen(p, new SimpleMenuProvider(
                (id, inv, pl) -> new StorageMenu(id, inv, be), Component.m_237113_("村民储存")), be.m_58899_());
        // If the open container did not end up as a StorageMenu, the lease is dropped so the block
        // is not left reserved.
        if (!(p.f_36096_ instanceof StorageMenu)) be.lease = null;
    }
}
