// Stand-in for Minecraft's VillagerData.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;

/**
 * The level is kept as given; Minecraft raises any value below 1 to 1.
 */
public record VillagerData(String profession, int level, String type) {
  public int m_35576_() { return level; }
  public static boolean m_35582_(int level) { return level < 5; }
  public static int m_35577_(int level) { return m_35582_(level) ? new int[] {0, 10, 70, 150, 250}[level] : 0; }
  public CompoundTag save() {
    CompoundTag t = new CompoundTag(); t.putString("profession", profession); t.m_128405_("level", level); t.putString("type", type);
    return t;
  }
  public static VillagerData of(CompoundTag t) { return new VillagerData(t.m_128461_("profession"), t.m_128451_("level"), t.m_128461_("type")); }
}
