/*
 * Keeps the pack names found by refreshPacks. That method points the shared saveStore at the
 * texturepacks folder of the current paths and keeps only the entries listed as folders. If the
 * root doesn't exist, the list is left empty.
 */
package unnamed;

import java.util.Vector;

import net.teltelio.client.GameEngine;

/**
 * Lists the pack folders under teltelio/texturepacks/, by name without the trailing '/'.
 */
public final class TexturePackManager {
    private final GameEngine game;
    private final Vector packs;

    public TexturePackManager(GameEngine game) {
        this.game = game;
        this.packs = new Vector();
    }

    public final void refreshPacks() {
        this.packs.removeAllElements();
        WorldPaths paths = this.game.settings.getPaths();
        // The vector was cleared first, so a missing root leaves no stale names behind.
        if(!paths.exists()) {
            return;
        }

        // setPath closes whatever folder saveStore held before opening this one.
        this.game.saveStore.setPath(paths.resolve("texturepacks/"));
        Vector files = this.game.saveStore.list();

        for(int i = 0; i < files.size(); i++) {
            String name = (String)files.elementAt(i);
            if(name.endsWith("/")) {
                // For example, "red/" is stored as "red".
                this.packs.addElement(name.substring(0, name.length() - 1));
            }
        }
    }

    public final Vector getPacks() {
        return this.packs;
    }
}
