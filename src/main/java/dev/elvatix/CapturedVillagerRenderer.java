/*
 * Draws a captured-villager item as a small villager model. preview builds a throwaway client-side
 * entity from only the stored appearance data. The render method then centres, scales and turns
 * that entity inside the item slot before it hands the entity to the game's entity renderer.
 */
package dev.elvatix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class CapturedVillagerRenderer extends BlockEntityWithoutLevelRenderer {
    public CapturedVillagerRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    public static Villager preview(ItemStack stack) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Returns null with no client level or no "Villager" compound, and in that case nothing is
        // drawn.
        if (level == null || !stack.m_41782_() || !stack.m_41783_().m_128425_("Villager", 10)) return null;
        CompoundTag source = stack.m_41783_().m_128469_("Villager");
        // Only VillagerData and Age are copied, so the name, the UUID and other saved state never
        // reach the preview entity.
        CompoundTag appearance = new CompoundTag();
        if (source.m_128425_("VillagerData", 10))
            appearance.m_128365_("VillagerData", source.m_128469_("VillagerData").m_6426_());
        // Age is clamped to at most zero. A positive age such as 6000 becomes 0 and draws an
        // adult, while a baby age such as -24000 is kept.
        appearance.m_128405_("Age", Math.min(0, source.m_128451_("Age")));
        Villager entity = new Villager(EntityType.f_20492_, level);
        entity.m_20258_(appearance);
        // No AI, no sound, a cleared name and zeroed body and head rotations keep the model still
        // and facing one fixed way.
        entity.m_21557_(true);
        entity.m_20225_(true);
        entity.m_6593_(null);
        entity.f_20886_ = 0f;
        entity.f_20885_ = 0f;
        entity.f_20884_ = 0f;
        entity.f_20883_ = 0f;
        return entity;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose,
                             MultiBufferSource buffers, int light, int overlay) {
        // A fresh entity is built on every render call.
        Villager entity = preview(stack);
        if (entity == null) return;
        pose.m_85836_();
        try {
            pose.m_85837_(.5, .06, .5);
            // Babies get a larger factor (0.7 against 0.43) so that they stay visible in the slot.
            float scale = entity.m_6162_() ? .7f : .43f;
            pose.m_85841_(scale, scale, scale);
            pose.m_252781_(Axis.f_252436_.m_252977_(-25f));
            Minecraft.m_91087_().m_91290_()
                    .m_114382_(entity).m_7392_(entity, 0f, 0f, pose, buffers, light);
        } finally {
            // Popping in finally keeps the pose stack balanced even if the entity render throws.
            pose.m_85849_();
        }
    }
}
