/*
 * Drives the trade hub mod end to end by feeding text commands to Game: place, hold, sneak, use,
 * click or drag at screen coordinates, press keys and tick. It then checks the player's inventory,
 * the level's entities, the open screen and menu, and the NBT the hub block entity keeps for
 * captured villagers. JUnit makes a new instance for each test, so every test starts from a fresh
 * Game whose villagers are read by list index. Helpers read inventory slots and the villager item
 * in hub slot 0. Tests cover registration, capture and release, storage and leasing, trading,
 * restocking, search and message bounds.
 */
package dev.elvatix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;
import org.junit.jupiter.api.Test;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

class HubTest {
  /**
   * Lies above the block at 0,0,2, where "useon 0 0 2 up" places the hub; "useon 0 1 2 up" then
   * uses the hub itself.
   */
  static final BlockPos HUB = new BlockPos(0, 1, 2);
  final Game game = new Game();
  final ServerPlayer player = game.player;

  /**
   * Feeds the lines to game.input in order and keeps only the output of the last one.
   */
  String in(String... lines) {
    String out = "";
    for (String line : lines) out = game.input(line);
    return out;
  }
  /**
   * Indices are the player's inventory slots; a capture lands in the held slot, e.g. slot 2 after
   * "hold 2".
   */
  ItemStack slot(int i) { return player.m_150109_().m_8020_(i); }
  /**
   * Replaces whatever the slot held rather than adding to it.
   */
  void give(int slot, Item item, int count) { player.m_150109_().m_6836_(slot, new ItemStack(item, count)); }
  /**
   * Indexes the level's entity list as it stands at call time, so after a capture removes an
   * entity the same index can name a different villager.
   */
  Villager villager(int entity) { return (Villager) game.level.entities.get(entity); }
  /**
   * Null once the hub block is gone, as the breaking test asserts.
   */
  HubBlockEntity hub() { return (HubBlockEntity) game.level.m_7702_(HUB); }
  /**
   * Tag of the item in hub slot 0, which only holds a villager after store() or an equivalent
   * shift-click.
   */
  CompoundTag stored() { return hub().items.m_8020_(0).m_41783_(); }
  /**
   * 10 is the NBT compound type id that m_128437_ needs to read the Recipes list; index 0 is the
   * first stored offer.
   */
  CompoundTag storedOffer() { return stored().m_128469_("Villager").m_128469_("Offers").m_128437_("Recipes", 10).m_128728_(0); }
  // Places the hub, captures the villager with that entity index into slot 0 and stores it in the hub.
  void store(int entity) { in("useon 0 0 2 up", "hold 2", "sneak on", "use " + entity, "useon 0 1 2 up", "shiftclick 133 195", "key esc", "sneak off"); }

  @Test void loadsTheMod() {
    // The capture item's max stack size must be 1.
    assertEquals(1, new ItemStack(Hub.CAPTURE.get()).m_41741_());
    for (var registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.BLOCKS, ForgeRegistries.BLOCK_ENTITY_TYPES)) assertTrue(registry.entries().containsKey("elvatix:trade_hub"));
    assertTrue(ForgeRegistries.MENU_TYPES.entries().containsKey("elvatix:storage") && MenuScreens.SCREENS.containsKey(Hub.STORAGE.get()));
    assertTrue(Game.TABS.get(CreativeModeTabs.f_256791_).contains(Hub.TABLE_ITEM.get()));
    assertEquals("elvatix:main", HubNetwork.CHANNEL.name.toString());
    // Message indices must follow this order, since SimpleChannel identifies each message on the
    // wire by its index.
    assertEquals(List.of(0, 1, 2, 3), List.of(HubNetwork.Manage.class, HubNetwork.Context.class, HubNetwork.Restock.class, HubNetwork.State.class)
        .stream().map(c -> HubNetwork.CHANNEL.messages.get(c).index()).toList());
  }

  @Test void capturesAVillagerUnlessRefused() {
    Villager farmer = villager(1), librarian = villager(2);
    in("hold 2", "sneak on", "use 1");
    assertFalse(game.level.entities.contains(farmer));
    assertEquals(farmer.m_20148_(), slot(2).m_41783_().m_128469_("Villager").getUUID("UUID"));
    // After the farmer left the level, entity 1 is the librarian; giving it another trading player
    // must make capture fail with the message checked next.
    librarian.m_7189_(game.addPlayer());
    assertTrue(in("hold 3", "use 1").contains("收集失败：背包已满或村民正在交易"));
    librarian.m_7189_(null);
    // With slots 3 to 35 filled, capture must return false and leave the librarian in the level.
    for (int i = 3; i < 36; i++) give(i, Items.BREAD, 1);
    assertFalse(CaptureService.capture(player, librarian));
    assertTrue(game.level.entities.contains(librarian));
  }

  @Test void releasesAVillagerUnlessRefused() {
    Villager farmer = villager(1);
    in("hold 2", "sneak on", "use 1", "sneak off");
    // Copy of the full capture item, kept to try releasing the same UUID a second time.
    ItemStack copy = slot(2).m_41777_();
    // Using the bottom face of 5,0,5 must be refused with the release failure message.
    assertTrue(in("useon 5 0 5 down").contains("无法释放：位置阻塞、数据无效或UUID已存在"));
    in("useon 5 0 5 up");
    Villager back = (Villager) game.level.m_8791_(farmer.m_20148_());
    // Release on the top face of 5,0,5 puts the villager at the centre of the block above, 5.5,
    // 1.0, 5.5, with its villager data and second offer unchanged.
    assertEquals(List.of(5.5, 1.0, 5.5, farmer.m_7141_(), farmer.m_6616_().get(1).m_45384_()), List.of(back.x, back.y, back.z, back.m_7141_(), back.m_6616_().get(1).m_45384_()));
    assertTrue(slot(2).m_41619_());
    player.m_150109_().m_6836_(2, copy);
    // That UUID is already in the level, so this release is refused.
    assertTrue(in("useon 6 0 6 up").contains("UUID已存在"));
    back.m_146870_();
    back.m_6996_(Game.offer(Items.BREAD, 1, Items.BREAD, 1, 10));
    player.m_150109_().m_6836_(2, CaptureService.pack(back));
    // With UpgradeAt set to 0, the packed level-up is already due, and the villager released next
    // must come back at level 2.
    slot(2).m_41783_().m_128356_("UpgradeAt", 0);
    in("useon 6 0 6 up");
    assertEquals(2, ((Villager) game.level.m_8791_(farmer.m_20148_())).m_7141_().m_35576_());
  }

  @Test void showsACapturedVillager() {
    villager(2).m_6593_(Component.m_237113_("Bob"));
    in("hold 2", "sneak on", "use 2");
    // Lines expected: item name, profession id with level, usage hint, and the custom name it had
    // before capture.
    assertEquals(List.of("图书管理员", "minecraft:librarian 等级 1", "右键方块释放；放入贸易台内部槽交易", "原名：Bob"), GuiGraphics.tooltip(slot(2)));
    // A villager with profession minecraft:none gets a generic name, not a profession name.
    assertEquals("村民", CaptureService.pack(game.villager(0, 3, "minecraft:none")).m_41786_().getString());
    new GuiGraphics().m_280203_(slot(2), 0, 0);
    // Drawing the item must end in a Villager entity being rendered through the item's custom
    // renderer.
    assertInstanceOf(Villager.class, game.client.m_91290_().renderer.rendered);
  }

  @Test void placesTheHubFacingThePlayer() {
    in("useon 0 0 2 up");
    var state = game.level.m_8055_(HUB);
    // A new hub faces NORTH here and starts at STOCK 0 while it holds no villagers.
    assertEquals(List.of(Hub.TABLE.get(), Direction.NORTH, 0), List.of(state.m_60734_(), state.m_61143_(HubBlock.FACING), state.m_61143_(HubBlock.STOCK)));
    assertNotNull(hub());
  }

  @Test void storesVillagers() {
    in("useon 0 0 2 up", "hold 2", "sneak on", "use 1");
    assertTrue(in("useon 0 1 2 up").contains("村民储存"));
    assertInstanceOf(StorageScreen.class, game.client.f_91080_);
    in("shiftclick 133 195", "shiftclick 151 195");
    assertTrue(CaptureService.validData(hub().items.m_8020_(0)));
    // One stored villager gives STOCK 1, matching stockForCount(1).
    assertEquals(List.of(64, 1), List.of(slot(1).m_41613_(), game.level.m_8055_(HUB).m_61143_(HubBlock.STOCK)));
    // While the first player's screen is open the hub is leased to them, so a second player is
    // turned away.
    ServerPlayer other = game.addPlayer();
    game.useBlock(other, HUB, Direction.UP);
    assertEquals("贸易台正在被使用", other.message.getString());
    in("shiftclick 151 43", "shiftclick 277 195", "key esc");
    // Closing the screen must release the lease.
    assertNull(hub().lease);
    // Counts map to STOCK in bands: 0 gives 0, 1 and 14 give 1, 15 and 28 give 2.
    assertEquals(List.of(0, 1, 1, 2, 2), IntStream.of(0, 1, 14, 15, 28).map(HubBlockEntity::stockForCount).boxed().toList());
    CompoundTag tag = hub().save();
    ListTag items = tag.m_128437_("Items", 10);
    // Moving the saved entry to Slot 5 checks that loading places items by their Slot tag, not by
    // list position.
    items.m_128728_(0).m_128405_("Slot", 5);
    HubBlockEntity loaded = new HubBlockEntity(HUB, game.level.m_8055_(HUB));
    loaded.m_142466_(tag);
    assertEquals(stored(), loaded.items.m_8020_(5).m_41783_());
    items.add(items.m_128728_(0).m_6426_());
    // With a duplicated entry and every Slot tag removed, loading must still fill hub slots 0 and
    // 1 with valid villagers.
    items.forEach(t -> ((CompoundTag) t).m_128473_("Slot"));
    loaded.m_142466_(tag);
    assertTrue(CaptureService.validData(loaded.items.m_8020_(0)) && CaptureService.validData(loaded.items.m_8020_(1)));
  }

  @Test void breakingTheHubDropsItsVillagersAndClosesItsScreen() {
    in("useon 0 0 2 up", "hold 2", "sneak on", "use 1", "useon 0 1 2 up", "shiftclick 133 195", "break 0 1 2");
    // Breaking must close the open storage screen, drop the stored villager as an item entity and
    // remove the block entity.
    assertNull(game.client.f_91080_);
    assertTrue(game.level.entities.stream().anyMatch(e -> e instanceof ItemEntity item && CaptureService.validData(item.item)));
    assertNull(hub());
  }

  @Test void tradesWithStoredAndNearbyVillagers() {
    // Gives the farmer a first offer of one wheat for one f_42616_ before it is stored.
    villager(1).m_6616_().set(0, Game.offer(Items.WHEAT, 1, Items.f_42616_, 1, 10));
    store(1);
    assertTrue(in("useon 0 1 2 up").contains("贸易台 · 附近16格＋内部村民"));
    assertInstanceOf(HubTradeScreen.class, game.client.f_91080_);
    give(3, Items.WHEAT, 1);
    // Selects the first trade row, then shift-clicks the result so the bought item lands in slot
    // 8.
    in("click 90 60", "shiftclick 303 82");
    assertEquals(List.of(true, 1), List.of(slot(3).m_41619_(), slot(8).m_41613_()));
    // One trade raises the stored offer's uses to 1 and Xp to 10 and sets UpgradeAt 40 ticks after
    // the current game time.
    assertEquals(List.of(1, 10, game.level.m_46467_() + 40), List.of(storedOffer().m_128451_("uses"), stored().m_128469_("Villager").m_128451_("Xp"), stored().m_128454_("UpgradeAt")));
    in("key esc");
    // Closing must clear both the hub's lease and the trading player of villager 1, which is now a
    // nearby villager.
    assertEquals(Arrays.asList(null, null), Arrays.asList(hub().lease, villager(1).m_7962_()));
    // UpgradeAt is now plus 40: after 39 ticks the stored villager is still level 1, and the 40th
    // tick raises it to 2.
    in("tick 39");
    assertEquals(1, stored().m_128469_("Villager").m_128469_("VillagerData").m_128451_("level"));
    in("tick 1");
    assertEquals(2, stored().m_128469_("Villager").m_128469_("VillagerData").m_128451_("level"));
  }

  @Test void offersOfAGoneSourceCannotBeBought() {
    store(1);
    in("useon 0 1 2 up");
    // Empties hub slot 0 while the trade screen is open, so the stored villager's offer loses its
    // source.
    hub().items.m_6836_(0, ItemStack.f_41583_);
    give(3, Items.WHEAT, 20);
    in("click 90 60", "shiftclick 303 82");
    // The offer whose source is gone must not trade, so slot 8 stays empty.
    assertTrue(((SafeMerchantMenu) player.f_36096_).merchant.m_6616_().get(0).m_45380_());
    assertTrue(slot(8).m_41619_());
  }

  @Test void browsesTheTradeScreen() {
    CompoundTag tag = Game.offer(Items.BOOK, 1, Items.f_42616_, 1, 1).m_45384_();
    // VHLocked with VHLevel 3 marks this offer as locked; its row must later show disabled with a
    // level 3 hint.
    tag.m_128379_("VHLocked", true);
    tag.m_128405_("VHLevel", 3);
    game.villager(1, 3, "minecraft:librarian", new MerchantOffer(tag), Game.offer(Items.PAPER, 1, Items.BOOK, 1, 1));
    // Hovering the first row must report two villagers offering the identical trade.
    assertTrue(in("useon 0 0 2 up", "useon 0 1 2 up", "move 132 80").contains("相同交易 · 2 个来源"));
    String locked = in("move 132 140");
    assertTrue(locked.contains("  Button 80,135 88x20 disabled") && locked.contains("未解锁 · 等级 3"));
    // Clicking at 100,20 focuses the search box; "mb" must match bread through its pinyin
    // initials, while "mbx" matches nothing.
    assertTrue(in("click 100 20", "type mb").contains("面包 x6"));
    assertTrue(in("type x").contains("没有匹配商品"));
    assertTrue(in("key backspace").contains("面包 x6"));
    // Seven more offers on villager 2 make the list long enough that scrolling and dragging change
    // which rows show.
    for (int i = 2; i < 9; i++) villager(2).m_6616_().add(Game.offer(Items.PAPER, i, Items.f_42616_, 1, 1));
    in("key esc", "useon 0 1 2 up");
    assertTrue(in("scroll 100 80 -100").contains("  Button 80,175 88x20 disabled"));
    assertTrue(in("drag 172 60 172 0").contains("小麦 x20"));
    in("click 90 80");
    assertEquals(Items.f_42616_, player.f_36096_.m_38853_(0).m_7993_().getItem());
  }

  @Test void restocksFromTheTradeScreen() {
    store(1);
    give(3, Items.WHEAT, 20);
    in("useon 0 1 2 up", "click 90 60", "shiftclick 303 82");
    assertEquals(1, storedOffer().m_128451_("uses"));
    in("click 310 20");
    assertEquals(0, storedOffer().m_128451_("uses"));
    give(3, Items.WHEAT, 20);
    // A second restock shortly after the first is refused; after 240000 more ticks the two
    // hand-built Restock messages, one with the wrong container id and one aimed above the hub,
    // must be ignored, so uses stays 1 until the button is clicked.
    in("click 90 60", "shiftclick 303 82", "tick 10", "click 310 20", "tick 240000");
    HubNetwork.CHANNEL.sendToServer(new HubNetwork.Restock(player.f_36096_.f_38840_ + 1, HUB));
    HubNetwork.CHANNEL.sendToServer(new HubNetwork.Restock(player.f_36096_.f_38840_, HUB.m_121945_(Direction.UP)));
    assertEquals(1, storedOffer().m_128451_("uses"));
    in("click 310 20");
    assertEquals(0, storedOffer().m_128451_("uses"));
  }

  @Test void managesFromTheTradeScreen() {
    in("useon 0 0 2 up", "useon 0 1 2 up", "click 330 20");
    assertInstanceOf(StorageScreen.class, game.client.f_91080_);
    assertInstanceOf(StorageMenu.class, player.f_36096_);
    // Switching to management keeps the hub leased to this player and clears the client's context
    // menu.
    assertEquals(Arrays.asList(player.m_20148_(), null), Arrays.asList(hub().lease, HubClient.contextMenu));
  }

  @Test void restocksByHandWithAnEmerald() {
    store(1);
    storedOffer().m_128405_("uses", 12);
    stored().m_128356_("UpgradeAt", 99);
    ServerPlayer other = game.addPlayer();
    game.useBlock(other, HUB, Direction.UP);
    // Hand restocking is refused while another player has the hub open, so uses stays 12.
    in("hold 1", "sneak on", "useon 0 1 2 up");
    assertEquals(12, storedOffer().m_128451_("uses"));
    other.m_6915_();
    // Once that player closes, restocking resets uses to 0 but leaves the pending UpgradeAt of 99
    // untouched.
    assertTrue(in("useon 0 1 2 up").contains("内部村民已手动补货；价格、等级锁不变"));
    assertEquals(List.of(0, 99L), List.of(storedOffer().m_128451_("uses"), stored().m_128454_("UpgradeAt")));
    Villager librarian = villager(1);
    // Using the item in slot 0 on the hub's top face must release the captured villager on top of
    // the hub, centred at 0.5, 2.0, 2.5.
    in("hold 2", "use 1", "hold 0", "useon 0 1 2 up");
    Villager back = (Villager) game.level.m_8791_(librarian.m_20148_());
    assertEquals(List.of(0.5, 2.0, 2.5), List.of(back.x, back.y, back.z));
  }

  @Test void searchGroupsAndOrdersOffers() {
    // Matching accepts full pinyin, upper-case pinyin initials and plain substrings, and rejects
    // the pinyin of other words.
    assertTrue(TradeSearch.matches("绿宝石", "lvbaoshi") && TradeSearch.matches("绿宝石", "LBS") && TradeSearch.matches("Bread", "rea"));
    assertFalse(TradeSearch.matches("绿宝石", "mianbao"));
    // Worked case: four offers keyed by i % 2 form an even group {0, 2} and an odd group {1, 3};
    // the expected result lists the odd group first, with 3 and 0 as the selected members.
    var groups = OfferGroups.groups(4, i -> i % 2, i -> i < 2, i -> i != 2, i -> "x", "");
    assertEquals(List.of(List.of(1, 3), List.of(0, 2)), groups.stream().map(OfferGroups.Group::sources).toList());
    assertEquals(List.of(3, 0), groups.stream().map(OfferGroups.Group::selected).toList());
  }

  @Test void stateMessagesOutOfBoundsAreRefused() {
    var to = PacketDistributor.PLAYER.with(() -> player);
    // Both messages must fail when sent: one has 201 entries, the other an int of 6.
    assertThrows(IllegalArgumentException.class, () -> HubNetwork.CHANNEL.send(to, new HubNetwork.State(1, new boolean[201], new int[201])));
    assertThrows(IllegalArgumentException.class, () -> HubNetwork.CHANNEL.send(to, new HubNetwork.State(1, new boolean[1], new int[] {6})));
  }
}
