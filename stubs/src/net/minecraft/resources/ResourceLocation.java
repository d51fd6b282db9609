// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
  private final String namespace, path;
  public ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }
  /**
   * Accepts any text here; Minecraft throws on invalid characters.
   */
  public ResourceLocation(String location) {
    this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft", location.substring(location.indexOf(':') + 1));
  }
  public static ResourceLocation m_135820_(String s) { return s.matches("([a-z0-9_.-]+:)?[a-z0-9/._-]+") ? new ResourceLocation(s) : null; }
  public String m_135827_() { return namespace; }
  public String m_135815_() { return path; }
  public String toString() { return namespace + ":" + path; }
}
