/*
 * Shows two buttons. One generates a new world on storage and then returns to the parent screen.
 * The other only closes the screen, and it is disabled when there is no parent.
 */
package unnamed;

public final class CreateWorldScreen extends Screen {
    public CreateWorldScreen(Screen parent) {
        super(parent);
    }

    protected final void init() {
    }

    protected final void buildButtons() {
        int buttonX = (this.game.width - 150) / 2;
        this.buttons.addElement(new Button(this.game, 0, buttonX, 30, "Genereate!"));
        // Placed 40 pixels below the first button, with id 2, which buttonClicked checks.
        Button closeButton = new Button(this.game, 2, buttonX, 30 + (30 + 10), "Close");
        closeButton.enabled = this.parent != null;
        this.buttons.addElement(closeButton);
    }

    protected final void buttonClicked(Button button) {
        if(button.enabled) {
            if(button.getId() == 0) {
                // The name uses the current number of saves, so with 3 saves the new world is
                // "World3". Generation finishes before goBack runs.
                new WorldGenerator(this.game, "World" + this.game.saveBrowser.getSaves().size()).generate();
                this.goBack();
            } else if(button.getId() == 2) {
                this.goBack();
            }

        }
    }
}
