// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
  private final int maxStackSize;
  public Item(Properties properties) { maxStackSize = properties.maxStackSize; }
  public Item asItem() { return this; }
  public int maxStackSize() { return maxStackSize; }
  public String descriptionId() { return "item." + ForgeRegistries.ITEMS.getKey(this).replace(':', '.'); }
  public Component m_7626_(ItemStack stack) { return Component.m_237115_(descriptionId()); }
  public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
  public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
  public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
  public static class Properties {
    int maxStackSize = 64;
    public Properties m_41487_(int max) { maxStackSize = max; return this; }
  }
}
