// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory();
  public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
  public AbstractContainerMenu f_36096_ = inventoryMenu;
  public Direction facing = Direction.SOUTH;
  public Component message;
  protected Player(Level level) { super(level); }
  public Inventory m_150109_() { return inventory; }
  public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.items[inventory.selected] : ItemStack.f_41583_; }
  public void m_5661_(Component text, boolean actionBar) { message = text; }
  public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
  public void m_6915_() { f_36096_.m_6877_(this); f_36096_ = inventoryMenu; }
  /**
   * Always true here; Minecraft refuses players who may not build unless the item allows that
   * block.
   */
  public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return true; }
  public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {}
  public boolean m_5833_() { return false; }
}
