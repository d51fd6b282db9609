/*
 * Merchant menu that acts only for the merchant's current trading player and pushes offers, along
 * with the hub's lock data, to that player. Shift-clicking the result moves it only when the whole
 * stack fits. Closing the menu passes null to merchant.m_7189_.
 */
package dev.elvatix;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

public class SafeMerchantMenu extends MerchantMenu {
    final HubMerchant merchant;
    /**
     * Set once State has been sent; syncOffers clears it to force a resend.
     */
    private boolean sentState;

    public SafeMerchantMenu(int id, Inventory inventory, HubMerchant merchant) {
        super(id, inventory, merchant);
        this.merchant = merchant;
    }

    @Override
    public void m_150399_(int slot, int button, ClickType click, Player player) {
        if (m_6875_(player)) {
            m_6199_(null);
            super.m_150399_(slot, button, click, player);
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int slot) {
        if (!m_6875_(player)) return ItemStack.f_41583_;
        m_6199_(null);
        if (slot != 2) return super.m_7648_(player, slot);
        Slot output = m_38853_(2);
        if (!output.m_6657_() || !output.m_8010_(player)) return ItemStack.f_41583_;
        ItemStack stack = output.m_7993_();
        ItemStack copy = stack.m_41777_();
        int space = 0;
        // Slots 3 to 38 are the player inventory. An empty slot counts as a full stack of space
        // and a matching slot counts its remaining room: 60 of 64 plus one empty slot gives 68 for
        // a result of 16.
        for (int i = 3; i < 39; i++) {
            ItemStack target = m_38853_(i).m_7993_();
            if (target.m_41619_()) space += copy.m_41741_();
            else if (ItemStack.m_150942_(target, copy)) {
                space += Math.max(0, target.m_41741_() - target.m_41613_());
            }
        }
        // Nothing moves unless the counted space holds the whole result.
        if (space < copy.m_41613_() || !m_38903_(stack, 3, 39, true)) {
            return ItemStack.f_41583_;
        }
        output.m_40234_(stack, copy);
        output.m_6654_();
        output.m_142406_(player, copy);
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        merchant.m_7189_(null);
    }

    public boolean m_6875_(Player player) {
        return merchant.m_7962_() == player;
    }

    @Override
    public void m_38946_() {
        if (merchant != null && merchant.m_7962_() instanceof ServerPlayer player) {
            // Offers and State go out once after opening, and again whenever
            // merchant.synchronize() returns true.
            if (merchant.synchronize() || !sentState) {
                // Resend the offers together with their lock state and levels.
                sentState = true;
                m_6199_(null);
                player.m_7662_(f_38840_, merchant.m_6616_(), 1, 0, false, false);
                // State carries the same menu id as the offer packet just sent.
                HubNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new HubNetwork.State(f_38840_, merchant.locks(), merchant.levels()));
            }
        }
        super.m_38946_();
    }

    void syncOffers() {
        sentState = false;
        m_38946_();
    }
}
