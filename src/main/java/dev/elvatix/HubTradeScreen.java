/*
 * Replaces a merchant screen's trade list with a searchable, scrollable list of seven rows, in
 * which offers sharing a key collapse into one row. update rebuilds the groups and row indices
 * from the menu's offers and the query, and runs on every frame, scroll and search edit. Rendering
 * records which groups and offers were on screen, and select checks a click against that record
 * before it sends the select-trade packet.
 */
package dev.elvatix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSelectTradePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import org.lwjgl.glfw.GLFW;

public final class HubTradeScreen extends MerchantScreen {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/villager2.png");
    private final Button[] rows = new Button[7];
    private List<Integer> indices = List.of();
    private List<OfferGroups.Group> groups = List.of();
    /**
     * drawnGroups and drawn hold the last frame's visible groups and offers, so select can refuse
     * a click whose row has changed since it was drawn.
     */
    private List<OfferGroups.Group> drawnGroups = List.of();
    private List<MerchantOffer> drawn = List.of();
    private EditBox search; private String query = ""; private int scroll; private boolean dragging;

    public HubTradeScreen(MerchantMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Buttons sized 88 by 20 are hidden and removed; the children list is copied first because
        // removal changes it.
        for (var child : List.copyOf(m_6702_())) if (child instanceof Button b && b.m_5711_() == 88 && b.m_93694_() == 20) {
            b.f_93624_ = false;
            m_169411_(b);
        }
        int left = f_97735_;
        int top = f_97736_;
        search = new EditBox(f_96547_, left + 5, Math.max(2, top - 23), 140, 20,
                Component.m_237113_(TradeSearch.pinyinAvailable() ? "搜索商品 / 拼音" : "搜索商品（拼音不可用）"));
        search.m_257771_(Component.m_237113_(TradeSearch.pinyinAvailable() ? "搜索商品 / 拼音" : "搜索商品（拼音不可用）"));
        search.m_94199_(128);
        search.m_94144_(query);
        search.m_94151_(text -> { query = text; scroll = 0; update(); });
        m_142416_(search);
        for (int i = 0; i < rows.length; i++) {
            int row = i;
            rows[i] = m_142416_(Button.m_253074_(Component.m_237119_(), button -> select(row))
                    .m_252987_(left + 5, top + 18 + 20 * i, 88, 20).m_253136_());
        }
        m_142416_(new HubIconButton(left + 230, Math.max(2, top - 23), HubIconButton.Kind.RESTOCK,
                button -> HubNetwork.CHANNEL.sendToServer(new HubNetwork.Restock(f_97732_.f_38840_, HubClient.contextPos))));
        m_142416_(new HubIconButton(left + 252, Math.max(2, top - 23), HubIconButton.Kind.MANAGE,
                button -> HubNetwork.CHANNEL.sendToServer(new HubNetwork.Manage(f_97732_.f_38840_, HubClient.contextPos))));
        update();
    }

    private void update() {
        MerchantOffers offers = f_97732_.m_40075_();
        groups = OfferGroups.groups(offers.size(), index -> key(offers.get(index), index),
                index -> HubClient.locked(offers.get(index)), index -> !offers.get(index).m_45380_(),
                index -> offers.get(index).m_45368_().m_41786_().getString(), query);
        indices = groups.stream().map(OfferGroups.Group::selected).toList();
        // Re-clamps after the list shrinks: going from 20 groups at scroll 13 to 10 groups gives
        // scroll 3.
        scroll = OfferOrder.scroll(scroll, indices.size());
        for (int row = 0; row < rows.length; row++) if (rows[row] != null) {
            int index = OfferOrder.original(indices, row, scroll);
            // Rows past the end are hidden; rows for locked offers stay visible but inactive.
            rows[row].f_93624_ = index >= 0;
            rows[row].f_93623_ = index >= 0 && !HubClient.locked(offers.get(index));
        }
    }

    private Object key(MerchantOffer offer, int index) {
        // Use counts, demand and special price are removed, so offers that differ only in those
        // share a row. Buy stacks, level and lock state are written in, so they keep offers apart.
        // An offer with a negative level gets its own index and therefore its own row.
        var tag = offer.m_45384_();
        tag.m_128473_("uses"); tag.m_128473_("maxUses"); tag.m_128473_("demand"); tag.m_128473_("specialPrice");
        tag.m_128365_("buy", offer.m_45358_().m_41739_(new CompoundTag()));
        tag.m_128365_("buyB", offer.m_45364_().m_41739_(new CompoundTag()));
        tag.m_128405_("HubLevel", HubClient.level(offer));
        tag.m_128379_("HubLocked", HubClient.locked(offer));
        if (HubClient.level(offer) < 0) tag.m_128405_("UnknownSource", index);
        return tag;
    }

    private void select(int row) {
        List<OfferGroups.Group> shown = drawnGroups;
        // The groups seen at click time are kept before update rebuilds them. Any mismatch in
        // group, offer identity, lock, m_45380_ or key aborts; for example, row 2 at scroll 3 must
        // still show group 5.
        update();
        int selected = row + scroll;
        if (selected < 0 || selected >= groups.size() || row >= shown.size() || !shown.get(row).equals(groups.get(selected))) return;
        int index = OfferOrder.original(indices, row, scroll);
        MerchantOffers offers = f_97732_.m_40075_();
        if (index < 0 || index >= offers.size() || row >= drawn.size() || drawn.get(row) != offers.get(index)
                || HubClient.locked(offers.get(index)) || offers.get(index).m_45380_()
                || !groups.get(selected).key().equals(key(offers.get(index), index))) return;
        if (f_96541_.f_91074_ == null || f_96541_.f_91074_.f_36096_ != f_97732_ || f_96541_.m_91403_() == null) return;
        // The superclass's private selected index is set by reflection so its own drawing matches
        // the chosen offer; the menu and the server are told afterwards.
        ObfuscationReflectionHelper.setPrivateValue(MerchantScreen.class, this, index, "f_99117_");
        f_97732_.m_40063_(index);
        f_97732_.m_40072_(index);
        f_96541_.m_91403_().m_104955_(new ServerboundSelectTradePacket(index));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        update();
        // The superclass's offer buttons are hidden both before and after it draws.
        Button[] vanilla = ObfuscationReflectionHelper.getPrivateValue(MerchantScreen.class, this, "f_99118_");
        for (Button button : vanilla) button.f_93624_ = false;
        int selected = ObfuscationReflectionHelper.getPrivateValue(MerchantScreen.class, this, "f_99117_");
        // Keeps the stored superclass index inside the current offer list when that list shrinks.
        if (selected >= f_97732_.m_40075_().size()) {
            ObfuscationReflectionHelper.setPrivateValue(MerchantScreen.class, this, 0, "f_99117_");
        }
        boolean listHover = mx >= f_97735_ && mx < f_97735_ + 100;
        // Over the 100-pixel list strip, the superclass gets a far-off mouse position, so its own
        // hover handling there stays off.
        super.m_88315_(g, listHover ? -100 : mx, listHover ? -100 : my, partial);
        for (Button button : vanilla) button.f_93624_ = false;
        int left = f_97735_;
        int top = f_97736_;
        g.m_280168_().m_85836_();
        // The raised depth puts the list over what the superclass drew; the pose is popped at the
        // end.
        g.m_280168_().m_252880_(0.0F, 0.0F, 400.0F);
        g.m_280163_(TEXTURE, left, top + 17, 0.0F, 17.0F, 100, 145, 512, 256);
        MerchantOffers offers = f_97732_.m_40075_();
        ArrayList<MerchantOffer> visible = new ArrayList<>();
        for (int row = 0; row < rows.length; row++) {
            int index = OfferOrder.original(indices, row, scroll);
            // Rows fill from the top, so the first missing index ends the list.
            if (index < 0) break;
            MerchantOffer offer = offers.get(index);
            visible.add(offer);
            rows[row].m_88315_(g, mx, my, partial);
            int y = top + 19 + row * 20;
            g.m_280203_(offer.m_45358_(), left + 10, y);
            g.m_280370_(f_96547_, offer.m_45358_(), left + 10, y);
            if (!offer.m_45364_().m_41619_()) {
                g.m_280203_(offer.m_45364_(), left + 40, y);
                g.m_280370_(f_96547_, offer.m_45364_(), left + 40, y);
            }
            g.m_280203_(offer.m_45368_(), left + 73, y);
            g.m_280370_(f_96547_, offer.m_45368_(), left + 73, y);
            if (HubClient.locked(offer)) {
                // Locked offers get a small padlock built from filled rectangles instead of the
                // sprite.
                g.m_280509_(left + 62, y + 7, left + 69, y + 12, 0xFF665532);
                g.m_280509_(left + 63, y + 3, left + 68, y + 5, 0xFFBBA46C);
                g.m_280509_(left + 62, y + 4, left + 64, y + 8, 0xFFBBA46C);
                g.m_280509_(left + 67, y + 4, left + 69, y + 8, 0xFFBBA46C);
            } else {
                g.m_280163_(TEXTURE, left + 60, y + 3, offer.m_45380_() ? 25 : 15, 171, 10, 9, 512, 256);
            }
            // Hover zones by x offset: from 73 upward is the result, below 30 is the first cost,
            // and 40 to 55 is the second cost. Anywhere else shows the lock level or the number of
            // merged sources.
            if (my >= y && my < y + 18 && mx >= left + 5 && mx < left + 93) {
                if (mx >= left + 73) g.m_280153_(f_96547_, offer.m_45368_(), mx, my);
                else if (mx < left + 30) g.m_280153_(f_96547_, offer.m_45358_(), mx, my);
                else if (mx >= left + 40 && mx < left + 56 && !offer.m_45364_().m_41619_()) g.m_280153_(f_96547_, offer.m_45364_(), mx, my);
                else if (HubClient.locked(offer)) g.m_280557_(f_96547_, Component.m_237113_("未解锁 · 等级 " + HubClient.level(offer)), mx, my);
                else if (groups.get(row + scroll).sources().size() > 1) g.m_280557_(f_96547_, Component.m_237113_("相同交易 · "
                        + groups.get(row + scroll).sources().size() + " 个来源"), mx, my);
            }
        }
        drawn = List.copyOf(visible);
        drawnGroups = List.copyOf(groups.subList(scroll, Math.min(groups.size(), scroll + rows.length)));
        int max = Math.max(0, indices.size() - rows.length);
        // The thumb offset runs from 0 to 113: with 20 groups, max is 13, and scroll 6 gives 113 *
        // 6 / 13 = 52.
        int offset = max == 0 ? 0 : 113 * scroll / max;
        g.m_280163_(TEXTURE, left + 94, top + 18 + offset, max == 0 ? 6 : 0, 199, 6, 27, 512, 256);
        if (indices.isEmpty()) g.m_280614_(f_96547_, Component.m_237113_("没有匹配商品"), left + 8, top + 25, 0x404040, false);
        g.m_280168_().m_85849_();
    }

    @Override public boolean m_6050_(double x, double y, double delta) {
        scroll = OfferOrder.scroll((int) (scroll - delta), indices.size()); update(); return true;
    }

    @Override public boolean m_6375_(double x, double y, int button) {
        int left = f_97735_, top = f_97736_;
        // A left press in the 6-pixel scrollbar strip starts a drag and is consumed.
        dragging = button == 0 && x >= left + 94 && x < left + 100 && y >= top + 18 && y < top + 158;
        if (dragging) return true;
        // Other clicks drop search focus first, so the superclass can give it back if the field
        // itself was clicked.
        search.m_93692_(false);
        return super.m_6375_(x, y, button);
    }

    @Override public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        // Maps pointer y to scroll: 31.5 is the track top (18) plus half the 27-pixel thumb, and
        // 113 is the track length. With max 13, y at top + 88 gives 56.5 / 113 * 13 + 0.5 = 7.
        if (dragging) { scroll = OfferOrder.scroll((int) ((y - f_97736_ - 31.5) / 113.0 * Math.max(0, indices.size() - rows.length) + 0.5), indices.size()); update(); return true; }
        return super.m_7979_(x, y, button, dx, dy);
    }

    @Override public boolean m_6348_(double x, double y, int button) { dragging = false; return super.m_6348_(x, y, button); }
    @Override public boolean m_7933_(int key, int scan, int modifiers) {
        // While the search field has focus it takes every key except Escape, so typing does not
        // trigger the screen's key bindings.
        if (search.m_93696_() && key != GLFW.GLFW_KEY_ESCAPE) {
            search.m_7933_(key, scan, modifiers);
            return true;
        }
        return super.m_7933_(key, scan, modifiers);
    }
}
