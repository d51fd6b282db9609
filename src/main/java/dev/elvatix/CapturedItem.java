/*
 * An item that holds one captured villager and stacks only to one. Its name and tooltip are read
 * from the saved "Villager" tag, and on the client a custom renderer draws the villager model.
 * Using it on a block asks CaptureService.release to spawn the villager in the block next to the
 * clicked face.
 */
package dev.elvatix;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class CapturedItem extends Item {
    public CapturedItem() {
        super(new Properties().m_41487_(1));
    }

    /**
     * Vanilla profession path names, without namespace.
     */
    static final List<String> PROFESSIONS = List.of("none", "nitwit", "armorer", "butcher", "cartographer", "cleric",
            "farmer", "fisherman", "fletcher", "leatherworker", "librarian", "mason", "shepherd", "toolsmith", "weaponsmith");
    /**
     * Vanilla villager type path names, without namespace.
     */
    static final List<String> TYPES = List.of("plains", "desert", "jungle", "savanna", "snow", "swamp", "taiga");

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private CapturedVillagerRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built lazily on the first request, so it is created only when
                // the client first needs to draw the item.
                if (renderer == null) renderer = new CapturedVillagerRenderer();
                return renderer;
            }
        });
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // A stack without a tag falls back to an empty compound. Reading a missing compound key
        // also yields an empty compound, so a partial tag does not throw here.
        CompoundTag data = stack.m_41782_() ? stack.m_41783_().m_128469_("Villager").m_128469_("VillagerData") : new CompoundTag();
        ResourceLocation id = ResourceLocation.m_135820_(data.m_128461_("profession"));
        // Without a parseable profession, or with "minecraft:none", the item uses the generic
        // villager name.
        if (id == null || id.toString().equals("minecraft:none")) return Component.m_237115_("entity.minecraft.villager");
        // For example, "minecraft:librarian" gives "entity.minecraft.villager.librarian" and
        // "foo:baker" gives "entity.foo.villager.baker". The raw id is shown as fallback text when
        // no translation exists.
        String key = id.m_135827_().equals("minecraft") ? "entity.minecraft.villager." + id.m_135815_()
                : "entity.%s.villager.%s".formatted(id.m_135827_(), id.m_135815_());
        return Component.m_264568_(key, id.toString());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Fails if there is no player, or if the player may not modify the clicked block from that
        // face with this stack.
        if (context.m_43723_() == null || !context.m_43723_().m_36204_(context.m_8083_(), context.m_43719_(), context.m_43722_()))
            return InteractionResult.FAIL;
        // The client only reports success, and the server performs the release.
        if (context.m_43725_().f_46443_) return InteractionResult.SUCCESS;
        // The release position is the block next to the clicked face, not the clicked block
        // itself.
        boolean ok = CaptureService.release((ServerLevel) context.m_43725_(), context.m_8083_().m_121945_(context.m_43719_()), context.m_43722_());
        if (!ok) context.m_43723_().m_5661_(Component.m_237113_("无法释放：位置阻塞、数据无效或UUID已存在"), true);
        // CONSUME on success. On failure, the action-bar message above has already been shown.
        return ok ? InteractionResult.CONSUME : InteractionResult.FAIL;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        if (stack.m_41782_()) {
            CompoundTag data = stack.m_41783_().m_128469_("Villager").m_128469_("VillagerData");
            // Shows the raw profession id and the stored level.
            tooltip.add(Component.m_237113_(data.m_128461_("profession") + " 等级 " + data.m_128451_("level")));
        }
        tooltip.add(Component.m_237113_("右键方块释放；放入贸易台内部槽交易"));
        if (stack.m_41782_()) {
            CompoundTag villager = stack.m_41783_().m_128469_("Villager");
            // Tag type 8 is a string. The custom name is parsed as JSON text, and a malformed
            // value is skipped so that it does not break the tooltip.
            if (villager.m_128425_("CustomName", 8)) {
                try {
                    MutableComponent name = Component.Serializer.m_130701_(villager.m_128461_("CustomName"));
                    if (name != null) tooltip.add(Component.m_237113_("原名：").m_7220_(name));
                } catch (RuntimeException ignored) {}
            }
        }
    }
}
