/*
 * Turns a live villager into a single capture item and back. capture saves the villager's full
 * entity data into the item's "Villager" tag through pack. It then proves that the data reloads
 * through restore, and only after that puts the item into a free inventory slot and removes the
 * villager. release rebuilds the villager with restore, places it and may apply one pending
 * level-up before it uses up the item. validData applies restore's tag checks plus a stack count
 * of exactly one and a parseable profession id.
 */
package dev.elvatix;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public final class CaptureService {
    public static boolean capture(Player player, Villager villager) {
        // Works only on the server side. A villager that is dead, removed, riding, being ridden or
        // busy with a trading player is left alone.
        if (player.m_9236_().f_46443_ || !villager.m_6084_() || villager.m_213877_() ||
                villager.m_20159_() || villager.m_20160_() || villager.m_7962_() != null) return false;
        // A negative slot means there is no free slot, so nothing is saved and the villager stays
        // in the world.
        int slot = player.m_150109_().m_36062_();
        if (slot < 0) return false;
        ItemStack stack = pack(villager);
        // This is a dry run: the restored entity is thrown away, and the call only proves that the
        // saved tag loads before the villager is removed.
        if (restore((ServerLevel) villager.m_9236_(), stack) == null) return false;
        player.m_150109_().m_6836_(slot, stack);
        player.m_150109_().m_6596_();
        // The villager is removed only after the item sits in the inventory, so a failure in any
        // earlier step never loses it.
        villager.m_146870_();
        return true;
    }

    public static boolean release(ServerLevel level, BlockPos pos, ItemStack stack) {
        Villager villager = restore(level, stack);
        // The target chunk must be loaded and the position must lie inside the world border.
        if (villager == null || !level.m_46805_(pos) || !level.m_6857_().m_61937_(pos)) return false;
        for (ServerLevel world : level.m_7654_().m_129785_()) {
            // The saved UUID must not already exist on any level of the server, so a copied item
            // cannot put a second copy of the same villager into the world.
            if (world.m_8791_(villager.m_20148_()) != null) return false;
        }
        // Centres the villager on the block horizontally: pos (10, 64, -3) becomes (10.5, 64,
        // -2.5), with zero yaw and pitch.
        villager.m_7678_(pos.m_123341_() + .5, pos.m_123342_(), pos.m_123343_() + .5, 0, 0);
        if (!level.m_45786_(villager) || !level.m_7967_(villager)) return false;
        // "UpgradeAt" marks a pending level-up. It is applied only if the villager can still level
        // up and its xp has reached the cap for its current level.
        if (stack.m_41782_() && stack.m_41783_().m_128441_("UpgradeAt") &&
                VillagerData.m_35582_(villager.m_7141_().m_35576_()) &&
                villager.m_7809_() >= VillagerData.m_35577_(villager.m_7141_().m_35576_())) {
            // If the reflective call fails, the villager that was just added is removed again and
            // the item is kept, so the player can retry the release.
            try { ObfuscationReflectionHelper.findMethod(Villager.class, "m_35528_").invoke(villager); }
            catch (ReflectiveOperationException e) { villager.m_146870_(); return false; }
        }
        stack.m_41774_(1);
        return true;
    }

    public static ItemStack pack(Villager villager) {
        ItemStack stack = new ItemStack(Hub.CAPTURE.get());
        CompoundTag data = new CompoundTag();
        villager.m_20240_(data);
        stack.m_41784_().m_128365_("Villager", data);
        return stack;
    }

    public static boolean validData(ItemStack stack) {
        if (!stack.m_150930_(Hub.CAPTURE.get()) || stack.m_41613_() != 1 || !stack.m_41782_() ||
                !stack.m_41783_().m_128425_("Villager", 10)) return false;
        CompoundTag data = stack.m_41783_().m_128469_("Villager");
        return data.m_128403_("UUID") && data.m_128425_("VillagerData", 10) &&
                ResourceLocation.m_135820_(data.m_128469_("VillagerData").m_128461_("profession")) != null;
    }

    public static Villager restore(ServerLevel level, ItemStack stack) {
        // Tag type 10 is the NBT compound type, so both "Villager" and "VillagerData" must be
        // compounds.
        if (!stack.m_150930_(Hub.CAPTURE.get()) || !stack.m_41782_() || !stack.m_41783_().m_128425_("Villager", 10)) return null;
        CompoundTag data = stack.m_41783_().m_128469_("Villager");
        if (!data.m_128403_("UUID") || !data.m_128425_("VillagerData", 10)) return null;
        try {
            Villager villager = new Villager(EntityType.f_20492_, level);
            // Loads from a copy, so the stack's own tag is not touched. A RuntimeException during
            // the load yields null.
            villager.m_20258_(data.m_6426_());
            return villager;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
