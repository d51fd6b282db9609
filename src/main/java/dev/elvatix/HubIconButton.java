/*
 * A 20 by 20 button whose label, chosen by kind, serves as tooltip and narration, while its face
 * is drawn as a small icon of filled rectangles instead of text.
 */
package dev.elvatix;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class HubIconButton extends Button {
    public enum Kind { RESTOCK, MANAGE }
    private final Kind kind;

    public HubIconButton(int x, int y, Kind kind, OnPress press) {
        super(x, y, 20, 20, Component.m_237113_(kind == Kind.RESTOCK ? "快速补货" : "村民管理"), press, f_252438_);
        this.kind = kind;
        m_257544_(Tooltip.m_257550_(m_6035_()));
    }

    @Override
    public void m_280139_(GuiGraphics graphics, Font font, int color) {
        // Drawing starts 4 pixels inside the button; the fills reach at most x+11 and y+12, and
        // later fills paint over earlier ones.
        int x = m_252754_() + 4, y = m_252907_() + 4;
        if (kind == Kind.RESTOCK) {
            graphics.m_280509_(x+1, y+3, x+11, y+11, 0xFF62472D); graphics.m_280509_(x+2, y+4, x+10, y+10, 0xFFB88A51);
            graphics.m_280509_(x+1, y+2, x+11, y+4, 0xFFDDAD6A); graphics.m_280509_(x+5, y+3, x+7, y+11, 0xFF775735);
        } else {
            graphics.m_280509_(x+2, y+1, x+10, y+10, 0xFFBC986A); graphics.m_280509_(x+2, y+3, x+10, y+4, 0xFF614932);
            graphics.m_280509_(x+3, y+4, x+5, y+5, 0xFFEFF0DD); graphics.m_280509_(x+7, y+4, x+9, y+5, 0xFFEFF0DD);
            graphics.m_280509_(x+5, y+5, x+7, y+9, 0xFF947048); graphics.m_280509_(x+3, y+10, x+9, y+12, 0xFF705337);
        }
    }
}
