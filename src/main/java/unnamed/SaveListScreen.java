/*
 * Shows the saves kept by the game's saveBrowser and turns the three buttons into actions. Play
 * builds a fresh Player, then a WorldManager from the selected save, and closes the screen. New
 * opens world creation with this screen as parent, and Back returns to the parent. init refreshes
 * the browser before buildButtons runs, so the Play button is enabled only when the refreshed list
 * has a save.
 */
package unnamed;

import java.util.Vector;

/**
 * The saves list: plays the selected save or opens CreateWorldScreen.
 */
public final class SaveListScreen extends ListScreen {
    public SaveListScreen(Screen parent) {
        super(parent);
        this.list = new TextListPanel(this);
    }

    protected final void init() {
        this.game.saveBrowser.refresh();
    }

    protected final void buildButtons() {
        super.buildButtons();
        int buttonY = this.list.getBottom() + 3;
        String[] labels = {"Play", "New", "Back"};

        for(int i = 0; i < 3; i++) {
            // Buttons 74 wide start at x 5, 83 and 161, leaving 4 pixels between them; ids 0, 1
            // and 2 match the branches in buttonClicked.
            Button button = new Button(this.game, i, 5 + i * 78, buttonY, labels[i]);
            button.width = 74;
            this.buttons.addElement(button);
        }

        ((Button)this.buttons.elementAt(0)).enabled = this.getItems().size() > 0;
    }

    public final void onSelect(int index) {
    }

    public final Vector getItems() {
        return this.game.saveBrowser.getSaves();
    }

    protected final void buttonClicked(Button button) {
        if(button.getId() == 0) {
            // An empty list or no selection (-1) does nothing, so the elementAt below can't go out
            // of range.
            if(this.list.selected < 0 || this.list.selected >= this.getItems().size()) {
                return;
            }

            SaveEntry save = (SaveEntry)this.getItems().elementAt(this.list.selected);
            this.game.player = new Player(this.game);
            this.game.level = new WorldManager(this.game, this.game.saveBrowser.openSave(save.getTitle()), save);
            // The player and world are set before the screen and the paused flag are cleared,
            // which hands control to the world.
            this.game.setScreen(null);
            this.game.paused = false;
        } else if(button.getId() == 1) {
            this.game.setScreen(new CreateWorldScreen(this));
        } else {
            this.goBack();
        }
    }
}
