// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
  public static final MenuType<MerchantMenu> MERCHANT = new MenuType<>((id, inventory, buf) -> new MerchantMenu(id, inventory));
  private final IContainerFactory<T> factory;
  public MenuType(IContainerFactory<T> factory) { this.factory = factory; }
  public T create(int id, Inventory inventory, FriendlyByteBuf buf) { return factory.create(id, inventory, buf); }
}
