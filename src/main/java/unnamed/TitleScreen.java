/*
 * Title menu with three buttons stacked 40 pixels apart and centred for a width of 150. Play opens
 * the saves list and Options opens the options screen, both with this screen as parent, and Exit
 * shuts the game down. The title screen itself has no parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TitleScreen extends Screen {
    public TitleScreen() {
        super(null);
    }

    protected final void buildButtons() {
        int buttonX = (this.game.width - 150) / 2;
        this.buttons.addElement(new Button(this.game, 0, buttonX, 150, "Play"));
        this.buttons.addElement(new Button(this.game, 1, buttonX, 190, "Options"));
        this.buttons.addElement(new Button(this.game, 2, buttonX, 230, "Exit"));
    }

    protected final void render() {
        super.render();
        // The logo is drawn after super.render, over the tiled background, centred on x with its
        // top at y 30.
        this.game.graphics.drawImage(this.game.textureManager.loadImage("title/teltelio.png"), this.game.width / 2, 30, Graphics.TOP | Graphics.HCENTER);
    }

    protected final void buttonClicked(Button button) {
        if(button.getId() == 0) {
            this.game.setScreen(new SaveListScreen(this));
        } else if(button.getId() == 1) {
            this.game.setScreen(new OptionsScreen(this));
        } else {
            this.game.shutdown();
        }
    }
}
