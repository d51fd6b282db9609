// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Entity {
  private UUID uuid = UUID.randomUUID();
  public Level level;
  public double x, y, z;
  public Entity vehicle;
  public boolean sneaking;
  private boolean removed, silent;
  private Component customName;
  private final CompoundTag persistentData = new CompoundTag();
  protected Entity(Level level) { this.level = level; }
  public UUID m_20148_() { return uuid; }
  public boolean m_6084_() { return !removed; }
  public boolean m_213877_() { return removed; }
  public boolean m_20159_() { return vehicle != null; }
  public boolean m_20160_() { return level.entities.stream().anyMatch(e -> e.vehicle == this); }
  public void m_146870_() { removed = true; level.entities.remove(this); }
  public Level m_9236_() { return level; }
  public void m_7678_(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; }
  public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, 0, 0); }
  public double m_20275_(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
  public boolean m_6144_() { return sneaking; }
  public void m_20225_(boolean silent) { this.silent = silent; }
  public void m_6593_(Component name) { customName = name; }
  public CompoundTag getPersistentData() { return persistentData; }
  /**
   * Writes only the UUID, custom name and subclass data; Minecraft also saves position, motion and
   * rotation, and Forge adds the persistent data.
   */
  public CompoundTag m_20240_(CompoundTag tag) {
    tag.putUUID("UUID", uuid);
    if (customName != null) tag.putString("CustomName", Component.Serializer.toJson(customName));
    addAdditionalSaveData(tag);
    return tag;
  }
  public void m_20258_(CompoundTag tag) {
    if (tag.m_128403_("UUID")) uuid = tag.getUUID("UUID");
    customName = tag.m_128425_("CustomName", 8) ? Component.Serializer.m_130701_(tag.m_128461_("CustomName")) : null; readAdditionalSaveData(tag);
  }
  protected void addAdditionalSaveData(CompoundTag tag) {}
  protected void readAdditionalSaveData(CompoundTag tag) {}
}
