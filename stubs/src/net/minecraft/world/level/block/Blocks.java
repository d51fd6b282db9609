// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
  public static final Block AIR = register("air"), STONE = register("stone"), f_50091_ = register("crafting_table");
  private static Block register(String name) {
    Block block = new Block(new BlockBehaviour.Properties()); ForgeRegistries.BLOCKS.entries().put("minecraft:" + name, block);
    return block;
  }
}
