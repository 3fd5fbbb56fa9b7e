/*
 * Base of the menu screens. init(GameEngine) stores the engine, drops the old buttons and
 * selection, then calls the init and buildButtons hooks in that order, so a subclass can load its
 * data before laying out buttons that depend on it. Each frame, update runs the key handling and
 * then matches a finished tap against the buttons. render tiles the background and draws the
 * buttons, marking the key-selected one. Keys -2 and -1 step that selection through the enabled
 * buttons with wraparound, and -5 clicks it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.teltelio.client.GameEngine;

public abstract class Screen {
    protected Screen parent;
    protected GameEngine game;
    protected Vector buttons;
    protected Button selected;

    public Screen(Screen parent) {
        this.parent = parent;
        this.buttons = new Vector();
    }

    public final void init(GameEngine game) {
        this.game = game;
        // Clearing here lets init run again on the same screen without its buttons being added
        // twice.
        this.buttons.removeAllElements();
        this.selected = null;
        this.init();
        this.buildButtons();
    }

    protected void init() {
    }

    protected void buildButtons() {
    }

    public boolean pausesGame() {
        return true;
    }

    /**
     * A tap clicks the enabled button it lands on; other taps are left for the list.
     */
    public final void update() {
        this.handleInput();

        // Taps are matched only once the pointer is up, and consumeTap is tested last, so a tap is
        // taken only when it lands on an enabled button.
        if(!Input.isPressed()) {
            for(int i = 0; i < this.buttons.size(); i++) {
                Button button = (Button)this.buttons.elementAt(i);
                if(button.enabled && button.contains(Input.getX(), Input.getY()) && Input.consumeTap()) {
                    this.buttonClicked(button);
                    // At most one button is clicked per frame.
                    return;
                }
            }
        }
    }

    protected void render() {
        this.clear();
        this.renderButtons();
    }

    protected final void renderButtons() {
        for(int i = 0; i < this.buttons.size(); i++) {
            Button button = (Button)this.buttons.elementAt(i);
            button.render(button == this.selected);
        }
    }

    /**
     * Tiles the background image over the whole screen.
     */
    protected final void clear() {
        Image background = this.game.textureManager.loadImage("gui/background.png");

        // Both loops step by the image size, so the last row and column may be drawn partly off
        // screen; for example, 32-pixel tiles on a 240 x 400 screen need 8 columns and 13 rows.
        for(int y = 0; y < this.game.height; y += background.getHeight()) {
            for(int x = 0; x < this.game.width; x += background.getWidth()) {
                this.game.graphics.drawImage(background, x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    protected final void goBack() {
        this.game.setScreen(this.parent);
    }

    protected void buttonClicked(Button button) {
    }

    protected void handleInput() {
        if(Keyboard.wasPressed(-2)) {
            this.selected = this.findNext();
        } else if(Keyboard.wasPressed(-1)) {
            this.selected = this.findPrevious();
        } else if(Keyboard.wasPressed(-5) && this.selected != null && this.selected.enabled) {
            this.buttonClicked(this.selected);
        }
    }

    protected final Button findPrevious() {
        return this.find(-1);
    }

    protected final Button findNext() {
        return this.find(1);
    }

    /**
     * The first enabled button, or null.
     */
    protected final Button findDefault() {
        for(int i = 0; i < this.buttons.size(); i++) {
            Button button = (Button)this.buttons.elementAt(i);
            if(button.enabled) {
                return button;
            }
        }

        return null;
    }

    /**
     * Steps from the selected button to the next enabled one, wrapping around.
     */
    private Button find(int step) {
        // A null or stale selection isn't found in the vector, so indexOf gives -1 and the first
        // enabled button is chosen instead.
        int index = this.buttons.indexOf(this.selected);
        if(index < 0) {
            return this.findDefault();
        }

        for(int i = 1; i <= this.buttons.size(); i++) {
            // Adding size * i keeps the sum non-negative for step -1; for example, with 3 buttons,
            // index 0 and step -1, i = 1 gives (0 - 1 + 3) % 3 = 2. At i = size the index comes
            // back to the selected button, so it is kept if it is the only enabled one.
            Button button = (Button)this.buttons.elementAt((index + i * step + this.buttons.size() * i) % this.buttons.size());
            if(button.enabled) {
                return button;
            }
        }

        // Reached only when no button is enabled.
        return null;
    }
}
