// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
  private static final Map<Item, Boolean> ENTITY_MODELS = new HashMap<>();
  public final List<String> drawn = new ArrayList<>();
  private final PoseStack pose = new PoseStack();
  /**
   * Fill and blit draw nothing here.
   */
  public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
  public PoseStack m_280168_() { return pose; }
  public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
  public void m_280203_(ItemStack stack, int x, int y) {
    // Only items whose model parent ends in builtin/entity are drawn, through their custom
    // renderer; Minecraft draws every item.
    if (stack.m_41619_() || !ENTITY_MODELS.computeIfAbsent(stack.getItem(), GuiGraphics::entityModel)) return;
    IClientItemExtensions extensions = IClientItemExtensions.EXTENSIONS.get(stack.getItem());
    if (extensions != null) extensions.getCustomRenderer().m_108829_(stack, ItemDisplayContext.GUI, pose, null, 15728880, 655360);
  }
  public void m_280370_(Font font, ItemStack stack, int x, int y) {
    if (!stack.m_41619_()) drawn.add(stack.m_41786_().getString() + (stack.m_41613_() > 1 ? " x" + stack.m_41613_() : ""));
  }
  public void m_280153_(Font font, ItemStack stack, int x, int y) { drawn.add("tooltip: " + String.join(" / ", tooltip(stack))); }
  public void m_280557_(Font font, Component text, int x, int y) { drawn.add("tooltip: " + text.getString()); }
  /**
   * Returns 0 rather than the end x of the text as in Minecraft.
   */
  public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
    if (!text.getString().isEmpty()) drawn.add(text.getString());
    return 0;
  }
  public static List<String> tooltip(ItemStack stack) {
    List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
    stack.getItem().m_7373_(stack, Minecraft.m_91087_().f_91073_, lines, null);
    return lines.stream().map(Component::getString).toList();
  }
  private static boolean entityModel(Item item) {
    ResourceLocation id = new ResourceLocation(ForgeRegistries.ITEMS.getKey(item));
    try (InputStream in = GuiGraphics.class.getResourceAsStream("/assets/" + id.m_135827_() + "/models/item/" + id.m_135815_() + ".json")) {
      return in != null && JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("parent").getAsString().endsWith("builtin/entity");
    } catch (Exception e) {
      return false;
    }
  }
}
