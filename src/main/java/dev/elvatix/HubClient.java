/*
 * Client state for the hub trade screen: registers the storage screen, replaces the vanilla
 * merchant screen with HubTradeScreen when a context packet arrives, and records per-offer lock
 * and level data from state packets. The data sits in static fields keyed by offer object and is
 * cleared when a HubTradeScreen closes.
 */
package dev.elvatix;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Hub.ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class HubClient {
    static AbstractContainerMenu contextMenu;
    static BlockPos contextPos;
    /**
     * Weak keys let discarded offer objects drop out; offers with no entry read as locked and
     * level -1.
     */
    static final Map<MerchantOffer, Boolean> locks = new WeakHashMap<>();
    static final Map<MerchantOffer, Integer> levels = new WeakHashMap<>();

    public static int level(MerchantOffer offer) { return levels.getOrDefault(offer, -1); }
    public static boolean locked(MerchantOffer offer) { return locks.getOrDefault(offer, true); }

    @SubscribeEvent public static void setup(FMLClientSetupEvent e) {
        e.enqueueWork(() -> MenuScreens.m_96206_(Hub.STORAGE.get(), (StorageMenu menu, Inventory inventory, Component title) ->
            new StorageScreen(menu, inventory, title)));
    }

    public static void context(HubNetwork.Context ctx) {
        Minecraft mc = Minecraft.m_91087_();
        // The packet is ignored unless the open menu id matches and a merchant screen is showing;
        // clearing the current screen first keeps setScreen from running the old screen's removal
        // handling, so the same menu serves the replacement.
        if (mc.f_91074_ == null || mc.f_91074_.f_36096_.f_38840_ != ctx.menuId() || !(mc.f_91080_ instanceof MerchantScreen screen)) return;
        MerchantMenu menu = screen.m_6262_();
        if (!(screen instanceof HubTradeScreen)) {
            mc.f_91080_ = null; mc.m_91152_(new HubTradeScreen(menu, mc.f_91074_.m_150109_(), screen.m_96636_()));
        }
        contextMenu = menu; contextPos = ctx.pos();
    }
    public static void state(HubNetwork.State packet) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !(mc.f_91074_.f_36096_ instanceof MerchantMenu menu)
            || menu.f_38840_ != packet.menuId() || menu.m_40075_().size() != packet.locked().length) return;
        for (int i = 0; i < packet.locked().length; i++) {
            locks.put(menu.m_40075_().get(i), packet.locked()[i]);
            levels.put(menu.m_40075_().get(i), packet.levels()[i]);
        }
    }

    /**
     * Uses the default Forge bus, unlike the outer class's mod-bus subscription, since screen
     * closing is a game event.
     */
    @Mod.EventBusSubscriber(modid = Hub.ID, value = Dist.CLIENT)
    public static final class Screens {
        @SubscribeEvent public static void close(ScreenEvent.Closing e) {
            if (!(e.getScreen() instanceof HubTradeScreen)) return;
            contextMenu = null; contextPos = null; locks.clear(); levels.clear();
        }
    }
}
