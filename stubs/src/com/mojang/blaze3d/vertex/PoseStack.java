// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

public class PoseStack {
  /**
   * Every transform is a no-op, unlike Minecraft's matrix stack.
   */
  public void m_85836_() {}
  public void m_85837_(double x, double y, double z) {}
  public void m_85841_(float x, float y, float z) {}
  public void m_252781_(Quaternionf q) {}
  public void m_252880_(float x, float y, float z) {}
  public void m_85849_() {}
}
