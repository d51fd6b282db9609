/*
 * Merges the trades of villagers stored in a hub's slots with those of nearby free adult villagers
 * into one merchant, capped at 200 offers. Each offer is a HubOffer that trades only while valid
 * confirms the player holds the lease, the source is unchanged and the original is untouched and
 * in stock. Trades run on the real villager, commit repacks stored villagers into their slot
 * items, and releasing the player commits every stored source and frees the lease.
 */
package dev.elvatix;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.ReputationEventType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.phys.AABB;

public class HubMerchant implements Merchant {
    private Player player; final HubBlockEntity be; private final MerchantOffers offers = new MerchantOffers();
    final List<Source> sources = new ArrayList<>();
    /**
     * slot is -1 for nearby villagers; identity is the exact stack object in the slot, compared by
     * reference.
     */
    record Source(Villager villager, int slot, ItemStack identity) {}
    public HubMerchant(HubBlockEntity be, Player p) {
        this.be = be; player = p;
        for (int i = 0; i < StorageMenu.SIZE; i++) {
            ItemStack item = be.items.m_8020_(i); Villager v = CaptureService.restore((ServerLevel)be.m_58904_(), item);
            if (v != null) { v.m_6027_(be.m_58899_().m_123341_()+0.5, be.m_58899_().m_123342_()+1, be.m_58899_().m_123343_()+0.5); add(v, i, item); }
        }
        for (Villager v : be.m_58904_().m_6443_(Villager.class, new AABB(be.m_58899_()).m_82400_(16),
                candidate -> candidate.m_6084_() && !candidate.m_6162_() && candidate.m_7962_() == null))
            add(v, -1, ItemStack.f_41583_);
    }
    void add(Villager v, int slot, ItemStack identity) {
        Source s = new Source(v, slot, identity); sources.add(s);
        for (var o : v.m_6616_()) if (offers.size() < 200) offers.add(new HubOffer(this,s,o));
        // Nearby villagers stay bound to the player, so the candidate filter excludes them from
        // other sessions.
        if (slot < 0) v.m_7189_(player);
    }
    boolean valid(Source s, MerchantOffer original, CompoundTag fingerprint) {
        if (player == null || !be.valid(player) || !Objects.equals(be.lease, player.m_20148_())) return false;
        if (s.slot >= 0) { if (be.items.m_8020_(s.slot) != s.identity) return false; }
        else if (!s.villager.m_6084_() || s.villager.m_213877_() || s.villager.m_20275_(be.m_58899_().m_123341_()+0.5, be.m_58899_().m_123342_()+0.5, be.m_58899_().m_123343_()+0.5) > 256 || (s.villager.m_7962_() != null && s.villager.m_7962_() != player)) return false;
        // The fingerprint rejects an original whose tag changed outside this merchant, such as
        // uses spent through another trade.
        return s.villager.m_6616_().contains(original) && original.m_45384_().equals(fingerprint) && !original.m_45380_();
    }
    @Override public void m_7189_(Player p) {
        if (p == null) for (Source s : sources) { if (s.villager.m_7962_() == player) s.villager.m_7189_(null); commit(s); }
        // Checked before player is overwritten, so the lease is freed only if it belonged to the
        // departing player.
        if (p == null && player != null && Objects.equals(be.lease, player.m_20148_())) be.lease = null;
        player = p;
    }
    void commit(Source s) {
        if (s.slot < 0 || be.items.m_8020_(s.slot) != s.identity) return;
        ItemStack packed = CaptureService.pack(s.villager);
        if (s.identity.m_41782_() && s.identity.m_41783_().m_128441_("UpgradeAt")) packed.m_41784_().m_128356_("UpgradeAt", s.identity.m_41783_().m_128454_("UpgradeAt"));
        s.identity.m_41751_(packed.m_41783_());
        be.m_6596_();
    }
    @Override public Player m_7962_() { return player != null && be.valid(player) ? player : null; }
    @Override public MerchantOffers m_6616_() { return offers; }
    @Override public void m_6255_(MerchantOffers o) {}
    boolean synchronize() {
        boolean changed = false;
        // A wrapper whose copy drifted from its original is rebuilt with a fresh fingerprint;
        // originals with no wrapper are appended while under the 200 cap.
        for (int i = 0; i < offers.size(); i++) if (offers.get(i) instanceof HubOffer h && !h.m_45384_().equals(h.original.m_45384_())) {
            offers.set(i, new HubOffer(this,h.source,h.original)); changed = true;
        }
        for (Source source : sources) for (var original : source.villager.m_6616_()) {
            boolean present = false; for (var offer : offers) if (offer instanceof HubOffer h && h.source == source && h.original == original) { present = true; break; }
            if (!present && offers.size() < 200) { offers.add(new HubOffer(this,source,original)); changed = true; }
        }
        return changed;
    }
    boolean[] locks() { boolean[] result = new boolean[offers.size()]; for (int i = 0; i < offers.size(); i++) if (offers.get(i) instanceof HubOffer h) result[i] = h.original.m_45384_().m_128471_("VHLocked"); return result; }
    /**
     * The cast holds because this class only adds HubOffers; VHLevel is clamped to 1..5, so 7
     * becomes 5 and a missing tag gives 1.
     */
    int[] levels() { int[] levels=new int[offers.size()]; for(int i=0;i<offers.size();i++){CompoundTag t=((HubOffer)offers.get(i)).original.m_45384_(); levels[i]=t.m_128441_("VHLevel")?Math.max(1,Math.min(5,t.m_128451_("VHLevel"))):1;} return levels; }
    void restock() { for (Source source : sources) { for (var offer : source.villager.m_6616_()) offer.m_45372_(); commit(source); } }
    @Override public void m_6996_(MerchantOffer o) {
        if (!(o instanceof HubOffer h)) return;
        // The villager is bound only for its own trade handling, and only stored villagers receive
        // the reputation event.
        Villager v = h.source.villager; v.m_7189_(player); v.m_6996_(h.original);
        if (h.source.slot >= 0) v.m_6814_(ReputationEventType.f_26989_, player);
        v.m_7189_(null);
        // Nearby villagers stay bound to the player for the rest of the session.
        if (h.source.slot < 0) v.m_7189_(player);
        // Refreshing the fingerprint keeps this wrapper valid after its own trade.
        h.fingerprint = h.original.m_45384_();
        commit(h.source);
        // A stored villager with enough experience for its next level gets UpgradeAt 40 ticks
        // ahead, which HubBlockEntity.tick then applies.
        if (h.source.slot >= 0 && VillagerData.m_35582_(v.m_7141_().m_35576_()) && v.m_7809_() >= VillagerData.m_35577_(v.m_7141_().m_35576_())) {
            h.source.identity.m_41784_().m_128356_("UpgradeAt", be.m_58904_().m_46467_()+40); be.m_6596_();
        }
    }
    @Override public void m_7713_(ItemStack s) {}
    @Override public int m_7809_() { return 0; }
    @Override public void m_6621_(int x) {}
    @Override public boolean m_7826_() { return false; }
    @Override public SoundEvent m_7596_() { return SoundEvents.f_12509_; }
    @Override public boolean m_183595_() { return false; }
    static class HubOffer extends MerchantOffer {
        final HubMerchant owner; final Source source; final MerchantOffer original; CompoundTag fingerprint;
        /**
         * super copies the original's tag as it is now, while the result and matching checks defer
         * to the live original.
         */
        HubOffer(HubMerchant m, Source s, MerchantOffer o) { super(o.m_45384_()); owner=m; source=s; original=o; fingerprint=o.m_45384_(); }
        boolean valid() { return owner.valid(source,original,fingerprint); }
        @Override public ItemStack m_45358_() { return original.m_45358_(); }
        @Override public boolean m_45380_() { return !valid(); }
        @Override public boolean m_45355_(ItemStack a, ItemStack b) { return valid() && original.m_45355_(a,b); }
        @Override public boolean m_45361_(ItemStack a, ItemStack b) { return valid() && original.m_45361_(a,b); }
    }
}
