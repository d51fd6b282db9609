// Stand-in for Minecraft's FriendlyByteBuf (not the game's code), over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
  private final ByteBuf buf;
  public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
  /**
   * Writes three ints here, not Minecraft's single packed long.
   */
  public FriendlyByteBuf m_130064_(BlockPos p) { buf.writeInt(p.x()).writeInt(p.y()).writeInt(p.z()); return this; }
  public BlockPos m_130135_() { return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()); }
  public FriendlyByteBuf m_130130_(int v) {
    for (; (v & -128) != 0; v >>>= 7) buf.writeByte(v & 127 | 128);
    buf.writeByte(v);
    return this;
  }
  public int m_130242_() {
    int v = 0;
    // No five-byte limit here; Minecraft throws on longer VarInts.
    for (int shift = 0; ; shift += 7) {
      byte b = buf.readByte(); v |= (b & 127) << shift;
      if (b >= 0) return v;
    }
  }
  public ByteBuf writeInt(int v) { return buf.writeInt(v); }
  public int readInt() { return buf.readInt(); }
  public ByteBuf writeBoolean(boolean v) { return buf.writeBoolean(v); }
  public boolean readBoolean() { return buf.readBoolean(); }
}
