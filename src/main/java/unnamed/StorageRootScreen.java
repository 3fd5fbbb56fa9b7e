/*
 * Builds one list item per file-system root from FileSystemRegistry each time the screen is
 * initialised, with a single Choose button under the list. Choosing stores a WorldPaths for that
 * root's file URL in the settings and saves them. It then rescans the saves and texture packs
 * under the new root and opens a new TitleScreen. With no row selected, the button does nothing.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.file.FileSystemRegistry;

/**
 * The storage-root screen: lists the file system's roots and keeps the chosen one in the settings.
 */
public final class StorageRootScreen extends ListScreen {
    private final Vector roots;

    public StorageRootScreen(Screen parent) {
        super(parent);
        this.list = new TextListPanel(this);
        this.roots = new Vector();
    }

    protected final void init() {
        // Clearing first stops a repeated init from listing every root twice.
        this.roots.removeAllElements();
        Enumeration names = FileSystemRegistry.listRoots();

        while(names.hasMoreElements()) {
            // The root is final so the anonymous item can capture it; the subtitle shows the same
            // URL that buttonClicked builds.
            final String root = (String)names.nextElement();
            this.roots.addElement(new ListItem() {
                public String getTitle() {
                    return root;
                }

                public String getSubtitle() {
                    return "file:///" + root;
                }
            });
        }
    }

    protected final void buildButtons() {
        super.buildButtons();
        // The button sits 3 pixels below the list and is centred for a width of 150.
        this.buttons.addElement(new Button(this.game, 0, (this.game.width - 150) / 2, this.list.getBottom() + 3, "Choose"));
    }

    public final void onSelect(int index) {
    }

    public final Vector getItems() {
        return this.roots;
    }

    protected final void buttonClicked(Button button) {
        if(this.list.selected < 0 || this.list.selected >= this.roots.size()) {
            return;
        }

        ListItem root = (ListItem)this.roots.elementAt(this.list.selected);
        this.game.settings.setPaths(new WorldPaths(this.game, "file:///" + root.getTitle()));
        this.game.settings.save();
        this.game.saveBrowser.refresh();
        // refreshPacks reads its folder from game.settings, so the new paths must be set before it
        // runs.
        this.game.texturePackManager.refreshPacks();
        this.game.setScreen(new TitleScreen());
    }
}
