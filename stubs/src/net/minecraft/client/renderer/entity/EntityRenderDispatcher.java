// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
  public final EntityRenderer<Entity> renderer = new EntityRenderer<>();
  /**
   * Gives the same renderer for every entity; Minecraft picks one by entity type.
   */
  public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { return renderer; }
}
