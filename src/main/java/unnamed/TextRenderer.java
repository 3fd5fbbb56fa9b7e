package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextRenderer {
    /**
     * Draws the text in black one pixel down and right, then in the current colour on top.
     */
    public final void drawShadowedString(Graphics graphics, String text, int x, int y, int anchor) {
        int color = graphics.getColor();
        graphics.setColor(0, 0, 0);
        graphics.drawString(text, x + 1, y + 1, anchor);
        graphics.setColor(color);
        graphics.drawString(text, x, y, anchor);
    }
}
