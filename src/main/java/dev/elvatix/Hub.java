/*
 * Mod entry point that registers the capture item, the trade hub block and its block item, the
 * hub's block entity type and the storage menu type through deferred registers on the mod event
 * bus. It also registers the network channel. Two game-event hooks are added as well: a sneaking
 * player with an empty main hand who interacts with a villager captures it, and a right-click with
 * an emerald on a trade hub is forced through to the block's own use handler.
 */
package dev.elvatix;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Hub.ID)
public class Hub {
    /**
     * Namespace of every registry entry below.
     */
    public static final String ID = "elvatix";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final RegistryObject<Item> CAPTURE = ITEMS.register("captured_villager", CapturedItem::new);

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final RegistryObject<Block> TABLE = BLOCKS.register("trade_hub", HubBlock::new);
    /**
     * The block item shares the "trade_hub" id with the block. TABLE.get() runs only inside the
     * supplier, after the block has been registered.
     */
    public static final RegistryObject<Item> TABLE_ITEM = ITEMS.register("trade_hub",
            () -> new BlockItem(TABLE.get(), new Item.Properties()));

    public static final DeferredRegister<BlockEntityType<?>> BES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    /**
     * The type is valid only for the trade hub block, and null passes no data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<HubBlockEntity>> BE = BES.register("trade_hub",
            () -> BlockEntityType.Builder.m_155273_(HubBlockEntity::new, TABLE.get()).m_58966_(null));

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, ID);
    /**
     * Created through IForgeMenuType so that the menu factory on the client can read extra data
     * sent with the open request.
     */
    public static final RegistryObject<MenuType<StorageMenu>> STORAGE = MENUS.register("storage",
            () -> IForgeMenuType.create(StorageMenu::new));

    public Hub() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each register must be attached to the mod bus here, before registration runs, or the
        // RegistryObjects above stay empty.
        ITEMS.register(bus);
        BLOCKS.register(bus);
        BES.register(bus);
        MENUS.register(bus);
        HubNetwork.register();
        bus.addListener(this::creativeContents);
        MinecraftForge.EVENT_BUS.addListener(this::interact);
        MinecraftForge.EVENT_BUS.addListener(this::useHub);
    }

    private void creativeContents(BuildCreativeModeTabContentsEvent event) {
        // Adds the hub's block item to this one tab only.
        if (event.getTabKey().equals(CreativeModeTabs.f_256791_))
            event.accept(TABLE_ITEM, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    // The game skips the block's use when a sneaking player holds an item; the hub's manual restock needs it with an emerald.
    private void useHub(PlayerInteractEvent.RightClickBlock event) {
        // Only an emerald held on a trade hub changes the outcome, and every other click keeps its
        // default handling.
        if (event.getItemStack().m_150930_(Items.f_42616_) && event.getLevel().m_8055_(event.getPos()).m_60713_(TABLE.get()))
            event.setUseBlock(Event.Result.ALLOW);
    }

    private void interact(PlayerInteractEvent.EntityInteract event) {
        // Checking only the main hand makes the capture run once per click, since the event fires
        // once for each hand.
        if (event.getHand() == InteractionHand.MAIN_HAND &&
                event.getEntity().m_6144_() && event.getEntity().m_21205_().m_41619_() &&
                event.getTarget() instanceof Villager villager) {
            // Canceling with SUCCESS keeps the villager's own trade screen from opening and marks
            // the click as handled on both sides.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            // Only the server performs the capture, and a failure is reported to the player in the
            // action bar.
            if (!event.getLevel().f_46443_ && !CaptureService.capture(event.getEntity(), villager))
                event.getEntity().m_5661_(Component.m_237113_("收集失败：背包已满或村民正在交易"), true);
        }
    }
}
