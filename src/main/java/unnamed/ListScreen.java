/*
 * Screen that joins a ScrollableList with buttons, and keyboard focus moves between the two. While
 * the list has focus, it handles the up and down keys. The fire key or either soft key moves focus
 * to the buttons, where keys move through the buttons and fire clicks the selected one. A soft key
 * hands focus back to the list.
 */
package unnamed;

import java.util.Vector;

public abstract class ListScreen extends Screen {
    protected ScrollableList list;

    public ListScreen(Screen parent) {
        super(parent);
    }

    /**
     * Only initializes the list, so subclasses must set list before this runs.
     */
    protected void buildButtons() {
        this.list.init(this.game);
    }

    public abstract void onSelect(int index);

    protected final void clearSelection() {
        this.selected = null;
    }

    public abstract Vector getItems();

    protected final void handleInput() {
        if(!this.list.isEnabled()) {
            if(Keyboard.wasPressed(-6) || Keyboard.wasPressed(-7)) {
                this.list.setEnabled(true);
                this.selected = null;
                return;
            }

            if(Keyboard.wasPressed(-2)) {
                this.selected = this.findPrevious();
                return;
            }

            if(Keyboard.wasPressed(-1)) {
                this.selected = this.findNext();
                return;
            }

            if(Keyboard.wasPressed(-5) && this.selected != null && this.selected.enabled) {
                this.buttonClicked(this.selected);
                return;
            }
        } else if(Keyboard.wasPressed(-5) || Keyboard.wasPressed(-6) || Keyboard.wasPressed(-7)) {
            this.list.setEnabled(false);
            this.selected = this.findDefault();
            return;
        }

    }

    protected final void render() {
        // The list handles its own input here, before drawing, each frame and apart from
        // handleInput.
        this.list.handleInput();
        this.list.render();
        this.renderButtons();
    }
}
