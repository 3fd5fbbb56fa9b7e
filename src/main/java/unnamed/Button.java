/*
 * A clickable rectangle 30 pixels tall and, by default, 150 wide at a fixed position, which a
 * screen tests with contains and draws with render. Its id tells the click handler which button
 * was hit, and enabled only changes the colours.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import net.teltelio.client.GameEngine;

public final class Button {
    private final GameEngine game;
    private final int id;
    private final int x;
    private final int y;
    public int width;
    private final String label;
    public boolean enabled;

    public Button(GameEngine game, int id, int x, int y, String label) {
        this.game = game;
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = 150;
        this.label = label;
        this.enabled = true;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Left and top edges count as inside, right and bottom edges as outside, so a 150-wide button
     * at x 10 covers pointX 10 through 159.
     */
    public final boolean contains(int pointX, int pointY) {
        return pointX >= this.x && pointY >= this.y && pointX < this.x + this.width && pointY < this.y + 30;
    }

    public final void render(boolean selected) {
        Graphics graphics = this.game.graphics;
        graphics.setColor(this.enabled ? 0x707070 : 0x404040);
        graphics.fillRect(this.x, this.y, this.width, 30);
        graphics.setColor(selected ? 0xFFFFA0 : 0x000000);
        graphics.drawRect(this.x, this.y, this.width - 1, 29);
        graphics.setColor(this.enabled ? 0xFFFFFF : 0xA0A0A0);
        // The label's top is placed so the font's height sits centred in the 30-pixel body.
        graphics.drawString(this.label, this.x + this.width / 2, this.y + (30 - graphics.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
