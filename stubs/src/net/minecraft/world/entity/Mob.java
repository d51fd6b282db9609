// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
  public boolean noAi;
  protected Mob(Level level) { super(level); }
  public void m_21557_(boolean noAi) { this.noAi = noAi; }
}
