// Stand-in for the game itself: loads the mod as Forge does, holds a small world and a client, and takes the player's input.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import org.lwjgl.glfw.GLFW;

public final class Game {
  public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new LinkedHashMap<>();
  private static boolean loaded;
  public final MinecraftServer server = new MinecraftServer();
  public final ServerLevel level = new ServerLevel(server);
  public final ServerPlayer player = new ServerPlayer(level);
  public final Minecraft client = new Minecraft(player);
  private int mouseX, mouseY;
  public Game() {
    load(); player.client = client; join(player, 0, 0);
    player.m_150109_().m_6836_(0, new ItemStack(ForgeRegistries.ITEMS.entries().get("elvatix:trade_hub")));
    player.m_150109_().m_6836_(1, new ItemStack(Items.f_42616_, 64));
    villager(3, 0, "minecraft:farmer", offer(Items.WHEAT, 20, Items.f_42616_, 1, 2), offer(Items.f_42616_, 1, Items.BREAD, 6, 1));
    villager(-3, 4, "minecraft:librarian", offer(Items.PAPER, 24, Items.f_42616_, 1, 2), offer(Items.f_42616_, 1, Items.BREAD, 6, 1));
  }
  private static synchronized void load() {
    if (loaded) return;
    loaded = true;
    try {
      List.of(Blocks.AIR, Items.f_42616_);
      for (URL toml : Collections.list(Game.class.getClassLoader().getResources("META-INF/mods.toml"))) {
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        while (id.find()) loadMod(id.group(1), Path.of(toml.toURI()).getParent().getParent());
      }
    } catch (Exception e) { throw new IllegalStateException("loading the mods failed", e); }
  }
  private static void loadMod(String id, Path root) throws Exception {
    List<Class<?>> classes = new ArrayList<>();
    try (var files = Files.walk(root)) {
      for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
        classes.add(Class.forName(root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", ""), false, Game.class.getClassLoader()));
    }
    EventBus bus = new EventBus(); new FMLJavaModLoadingContext(bus);
    for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)) c.getConstructor().newInstance();
    for (Class<?> c : classes) {
      Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
      // Only an exact modid match counts and the dist list is ignored, unlike Forge, which takes
      // an empty modid as the file's own mod and skips subscribers for other dists.
      if (subscriber != null && subscriber.modid().equals(id)) for (Method m : c.getMethods())
        if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()))
          (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : (EventBus) MinecraftForge.EVENT_BUS).listen(m.getParameterTypes()[0], event -> {
            try { m.invoke(null, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
          });
    }
    // Only these four registries get a RegisterEvent, and common setup and the other lifecycle
    // events are never posted, unlike Forge.
    for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES))
      bus.post(new RegisterEvent(registry));
    bus.post(new FMLClientSetupEvent());
    for (var tab : CreativeModeTabs.TABS) {
      BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab); bus.post(event);
      TABS.computeIfAbsent(tab, t -> new ArrayList<>()).addAll(event.items);
    }
    for (Item item : ForgeRegistries.ITEMS.entries().values()) item.initializeClient(e -> IClientItemExtensions.EXTENSIONS.put(item, e));
    // Only the zh_cn language files are read, so text appears in that language alone, with no
    // other language as a fallback.
    for (String ns : List.of("minecraft", id))
      for (URL lang : Collections.list(Game.class.getClassLoader().getResources("assets/" + ns + "/lang/zh_cn.json")))
        try (var in = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
          JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> MutableComponent.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        }
  }
  private void join(Entity e, double x, double z) { e.m_7678_(x, 1, z, 0, 0); level.m_7967_(e); }
  public ServerPlayer addPlayer() { ServerPlayer p = new ServerPlayer(level); join(p, 1, 1); return p; }
  public Villager villager(double x, double z, String profession, MerchantOffer... offers) {
    Villager v = new Villager(EntityType.f_20492_, level);
    v.setVillagerData(new VillagerData(profession, 1, "minecraft:plains")); v.m_6616_().addAll(List.of(offers)); join(v, x, z);
    return v;
  }
  public static MerchantOffer offer(Item cost, int count, Item result, int resultCount, int xp) {
    return new MerchantOffer(new ItemStack(cost, count), ItemStack.f_41583_, new ItemStack(result, resultCount), 12, xp);
  }
  public InteractionResult useEntity(Player p, Entity target) {
    var event = new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, target);
    // Only the Forge event runs here: an interaction that no listener cancels does nothing and
    // gives PASS, unlike the game, which would go on to the entity's own interaction.
    return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
  }
  public InteractionResult useBlock(Player p, BlockPos pos, Direction face) {
    var event = new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos);
    if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
    BlockHitResult hit = new BlockHitResult(pos, face); BlockState state = level.m_8055_(pos); InteractionResult result = InteractionResult.PASS;
    if (event.getUseBlock() == Event.Result.ALLOW || event.getUseBlock() != Event.Result.DENY && !(p.m_6144_() && !p.m_21205_().m_41619_()))
      result = state.m_60734_().m_6227_(state, level, pos, p, InteractionHand.MAIN_HAND, hit);
    if (!result.consumesAction() && !p.m_21205_().m_41619_()) result = p.m_21205_().getItem().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
    return result;
  }
  public void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }
  public String input(String line) {
    String[] a = line.trim().split("\\s+");
    int[] n = Arrays.stream(a).skip(1).mapToInt(s -> s.matches("-?\\d+") ? Integer.parseInt(s) : 0).toArray(); Screen screen = client.f_91080_;
    if (screen == null && "click shiftclick move scroll drag type key".contains(a[0])) return "no screen is open\n";
    if (n.length > 1 && "click shiftclick move scroll drag".contains(a[0])) { mouseX = n[0]; mouseY = n[1]; }
    switch (a[0]) {
      case "move" -> {}
      case "hold" -> player.m_150109_().selected = n[0];
      case "sneak" -> player.sneaking = a[1].equals("on");
      case "use" -> useEntity(player, level.entities.get(n[0]));
      case "useon" -> useBlock(player, new BlockPos(n[0], n[1], n[2]), Direction.valueOf(a[4].toUpperCase()));
      case "break" -> level.m_7731_(new BlockPos(n[0], n[1], n[2]), Blocks.AIR.m_49966_(), 3);
      case "tick" -> tick(n[0]);
      case "click", "shiftclick" -> {
        Screen.shift = a[0].equals("shiftclick"); screen.m_6375_(mouseX, mouseY, 0); screen.m_6348_(mouseX, mouseY, 0); Screen.shift = false;
      }
      case "scroll" -> screen.m_6050_(mouseX, mouseY, n[2]);
      case "drag" -> { screen.m_6375_(mouseX, mouseY, 0); screen.m_7979_(n[2], n[3], 0, n[2] - mouseX, n[3] - mouseY); screen.m_6348_(n[2], n[3], 0); }
      case "type" -> line.trim().substring(4).trim().chars().forEach(c -> screen.m_5534_((char) c, 0));
      case "key" -> screen.m_7933_(a[1].equals("esc") ? GLFW.GLFW_KEY_ESCAPE : GLFW.GLFW_KEY_BACKSPACE, 0, 0);
      case "show" -> { return show() + render(); }
      default -> { return "unknown input\n"; }
    }
    return render();
  }
  public String render() {
    String out = "";
    if (client.f_91080_ != null) {
      GuiGraphics g = new GuiGraphics(); client.f_91080_.m_88315_(g, mouseX, mouseY, 0); out = "screen: " + String.join(" | ", g.drawn) + "\n";
      for (var child : client.f_91080_.m_6702_()) if (child instanceof AbstractWidget w && w.f_93624_) out += "  " + w + "\n";
    }
    return player.message == null ? out : out + "message: " + player.message.getString() + "\n";
  }
  public String show() {
    ItemStack[] items = player.m_150109_().items;
    String out = "holding slot " + player.m_150109_().selected + (player.sneaking ? ", sneaking\n" : "\n");
    for (int i = 0; i < 36; i++) if (!items[i].m_41619_()) out += "slot " + i + ": " + items[i].m_41613_() + " " + String.join(" / ", GuiGraphics.tooltip(items[i])) + "\n";
    for (Entity e : level.entities) out += "entity " + level.entities.indexOf(e) + ": " + e.getClass().getSimpleName() + " at " + BlockPos.containing(e.x, e.y, e.z)
        + (e instanceof ItemEntity item ? " " + item.item : "") + (e instanceof Villager v ? describe(v.m_20240_(new CompoundTag())) : "") + "\n";
    for (var be : level.blockEntities.values()) {
      out += "block " + be.m_58899_() + " " + level.m_8055_(be.m_58899_()) + "\n";
      for (Tag t : be.save().m_128437_("Items", 10)) out += "  slot " + ((CompoundTag) t).m_128451_("Slot") + ":" + describe(((CompoundTag) t).m_128469_("tag").m_128469_("Villager"))
          + (((CompoundTag) t).m_128469_("tag").m_128441_("UpgradeAt") ? " upgrade at " + ((CompoundTag) t).m_128469_("tag").m_128454_("UpgradeAt") : "") + "\n";
    }
    return out;
  }
  private String describe(CompoundTag data) {
    Villager v = new Villager(EntityType.f_20492_, level); v.m_20258_(data);
    return " " + v.m_7141_() + " xp " + v.m_7809_() + " " + v.m_6616_();
  }
  public static void main(String[] args) throws IOException {
    Game game = new Game(); System.out.print(game.show());
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) System.out.print("> " + line + "\n" + game.input(line));
  }
}
