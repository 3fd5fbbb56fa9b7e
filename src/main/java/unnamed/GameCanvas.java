package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas that the engine draws on. Key presses and releases go to Keyboard, pointer
 * events to Input; both queue them for the engine thread.
 */
public final class GameCanvas extends javax.microedition.lcdui.game.GameCanvas {
    public volatile boolean shown;

    public GameCanvas() {
        super(false);
        this.setFullScreenMode(true);
    }

    public final Graphics getGraphics() {
        return super.getGraphics();
    }

    protected final void showNotify() {
        this.shown = true;
    }

    protected final void hideNotify() {
        this.shown = false;
    }

    protected final void keyPressed(int key) {
        Keyboard.press(key);
    }

    protected final void keyReleased(int key) {
        Keyboard.release(key);
    }

    protected final void pointerPressed(int x, int y) {
        Input.pressAt(x, y);
    }

    protected final void pointerDragged(int x, int y) {
        Input.dragTo(x, y);
    }

    protected final void pointerReleased(int x, int y) {
        Input.releaseAt(x, y);
    }
}
