// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
  public float f_20883_, f_20884_, f_20885_, f_20886_;
  protected LivingEntity(Level level) { super(level); }
  public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
  /**
   * Always empty here; Minecraft returns the held item.
   */
  public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }
  public boolean m_6162_() { return false; }
}
