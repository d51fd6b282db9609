// Stand-in for Minecraft's ReputationEventType.
package net.minecraft.world.entity.ai.village;

public interface ReputationEventType {
  ReputationEventType f_26989_ = new ReputationEventType() {};
}
