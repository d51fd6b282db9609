// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
  public static final Item f_42616_ = register("emerald"), WHEAT = register("wheat"), BREAD = register("bread"),
      PAPER = register("paper"), BOOK = register("book");
  private static Item register(String name) {
    Item item = new Item(new Item.Properties()); ForgeRegistries.ITEMS.entries().put("minecraft:" + name, item);
    return item;
  }
}
