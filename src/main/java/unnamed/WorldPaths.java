/*
 * Holds the storage root the user picked and builds every path under root + "teltelio/". For a
 * valid root, the constructor creates that folder and its saves/ and texturepacks/ subfolders
 * through saveStore. A root is valid when it is neither null nor empty. exists tells whether the
 * teltelio/ folder is actually present.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import net.teltelio.client.GameEngine;

public final class WorldPaths {
    private final GameEngine game;
    private String rootPath;

    public WorldPaths(GameEngine game, String rootPath) {
        this.game = game;
        this.rootPath = rootPath;
        if(this.isValid()) {
            // The parent folder is created before its subfolders.
            this.createDir(rootPath + "teltelio/");
            this.createDir(rootPath + "teltelio/" + "saves/");
            this.createDir(rootPath + "teltelio/" + "texturepacks/");
        }
    }

    private void createDir(String path) {
        this.game.saveStore.mkdir(path);
    }

    public final String resolve(String name) {
        // A root R with name "saves/" gives R + "teltelio/saves/".
        return this.rootPath + "teltelio/" + name;
    }

    public final String getRootPath() {
        return this.isValid()?this.rootPath:"";
    }

    /**
     * Whether the teltelio/ folder is there under a valid root.
     */
    public final boolean exists() {
        if(!this.isValid()) {
            return false;
        }

        try {
            // resolve("") names the teltelio/ folder itself, opened read-only. Any IOException
            // counts as the folder being absent.
            FileConnection connection = (FileConnection)Connector.open(this.resolve(""), Connector.READ);
            boolean exists = connection.exists();
            connection.close();
            return exists;
        } catch (IOException e) {
            return false;
        }
    }

    public final boolean isValid() {
        return this.rootPath != null && !this.rootPath.equals("");
    }
}
