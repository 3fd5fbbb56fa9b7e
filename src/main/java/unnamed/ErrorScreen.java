/*
 * Builds the report lines once, in the constructor: a fixed heading, then three strings for a
 * GameException or two for any other exception. render draws them after the base Screen's own
 * drawing, from y 20 at x 10.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows what failed: the exception's class and message, and for a GameException the class and
 * message of its cause. Its button leads to the title screen.
 */
public final class ErrorScreen extends Screen {
    private final Vector lines;

    public ErrorScreen(Screen parent, Exception exception) {
        super(parent);
        this.lines = new Vector();
        this.lines.addElement("Something went wrong!");
        if(exception instanceof GameException) {
            GameException gameException = (GameException)exception;
            this.lines.addElement(gameException.getMessage());
            this.lines.addElement(gameException.getCauseClass());
            this.lines.addElement(gameException.getCauseMessage());
        } else {
            this.lines.addElement(exception.getClass().getName());
            // getMessage can return null, and render skips a null line without drawing it.
            this.lines.addElement(exception.getMessage());
        }
    }

    protected final void buildButtons() {
        // Centred across the screen and 50 pixels above the bottom edge; as the only button, it
        // needs no id check in buttonClicked.
        this.buttons.addElement(new Button(this.game, 0, (this.game.width - 150) / 2, this.game.height - 50, "Back to title"));
    }

    protected final void buttonClicked(Button button) {
        this.game.setScreen(new TitleScreen());
    }

    protected final void render() {
        super.render();
        Font font = this.game.graphics.getFont();
        int y = 20;
        this.game.graphics.setColor(255, 255, 255);

        // Each line is wrapped to the screen width.
        for(int i = 0; i < this.lines.size(); i++) {
            String line = (String)this.lines.elementAt(i);
            while(line != null && line.length() > 0) {
                int length = line.length();
                // Drops one character at a time until the piece fits in the width minus 20. The
                // piece never goes below 1, so the loop always moves on, even when a single
                // character is too wide.
                while(length > 1 && font.substringWidth(line, 0, length) > this.game.width - 20) {
                    length--;
                }

                this.game.graphics.drawString(line.substring(0, length), 10, y, Graphics.TOP | Graphics.LEFT);
                line = line.substring(length);
                // Each drawn piece moves the next one down by the font height plus 3 pixels.
                y += font.getHeight() + 3;
            }
        }
    }
}
