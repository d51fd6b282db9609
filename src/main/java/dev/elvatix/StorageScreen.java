/*
 * Draws the storage menu's background from filled rectangles rather than textures: a full-size
 * outer panel, an inner panel inset by 2 pixels, and a three-layer frame behind every slot in the
 * menu.
 */
package dev.elvatix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class StorageScreen extends AbstractContainerScreen<StorageMenu> {
    public StorageScreen(StorageMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The 202 height fits the hotbar row, which the menu places at y 176, plus its 16-pixel
        // slot.
        f_97726_ = 176;
        f_97727_ = 202;
        f_97731_ = 106;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, -3750202);
        graphics.m_280509_(f_97735_ + 2, f_97736_ + 2, f_97735_ + f_97726_ - 2, f_97736_ + f_97727_ - 2, -2369846);
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            // This 18 by 18 square starts one pixel outside the 16-pixel slot and forms its outer
            // border.
            graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, -13160148);
            graphics.m_280509_(x, y, x + 16, y + 16, -7634058);
            // Starting one pixel in, this fill leaves the previous color showing only along the
            // slot's top and left edges.
            graphics.m_280509_(x + 1, y + 1, x + 16, y + 16, -5989493);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the first call draws before the menu and the last draws after it, on top.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
