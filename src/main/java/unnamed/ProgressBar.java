/*
 * Each setter repaints the whole canvas black, draws the status just above the centre with a green
 * bar below it, and flushes. This lets progress show while long work keeps the frame loop from
 * running.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import net.teltelio.client.GameEngine;

/**
 * Shows the status and progress of work that runs inside one frame, drawn straight onto the canvas.
 */
public final class ProgressBar {
    private final GameEngine game;
    private String status;
    private float progress;

    public ProgressBar(GameEngine game) {
        this.game = game;
        this.status = "";
    }

    public final void setStatus(String status) {
        this.status = status;
        // A new status restarts the bar at zero.
        this.progress = 0.0F;
        this.draw();
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        this.draw();
    }

    private void draw() {
        Graphics graphics = this.game.graphics;
        int barX = (this.game.width - 150) / 2;
        int y = this.game.height / 2;
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.game.width, this.game.height);
        graphics.setColor(255, 255, 255);
        graphics.drawString(this.status, this.game.width / 2, y - 5, Graphics.BOTTOM | Graphics.HCENTER);
        graphics.setColor(0, 200, 0);
        // progress is a fraction of 150 pixels: 0.5 gives a 75-pixel bar, and nothing here clamps
        // it to 1.
        graphics.fillRect(barX, y + 5, (int)(150 * this.progress), 6);
        this.game.flush();
    }
}
