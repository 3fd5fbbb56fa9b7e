/*
 * Wraps the JSR-75 file connection API. mkdir opens a path, creates the folder if it is absent and
 * closes it at once. setPath keeps one read-only connection open for later list calls until close
 * or the next setPath. list needs a prior setPath, since it reads that held connection.
 * IOExceptions become GameExceptions carrying a message and the cause.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Makes folders and lists the one set with setPath. IO failures surface as GameException.
 */
public final class SaveStore {
    private FileConnection connection;

    public final void mkdir(String path) {
        try {
            FileConnection folder = (FileConnection)Connector.open(path, Connector.READ_WRITE);
            if(!folder.exists()) {
                folder.mkdir();
            }

            folder.close();
        } catch (IOException e) {
            throw new GameException("Can't make folder!", e);
        }
    }

    public final void setPath(String path) {
        // Closing first means at most one folder connection is held by this store at a time.
        this.close();

        try {
            this.connection = (FileConnection)Connector.open(path, Connector.READ);
        } catch (IOException e) {
            throw new GameException("Can't open folder!", e);
        }
    }

    /**
     * The names in the folder; folder names end in '/'.
     */
    public final Vector list() {
        Vector names = new Vector();

        try {
            Enumeration files = this.connection.list();
            while(files.hasMoreElements()) {
                names.addElement(files.nextElement());
            }
        } catch (IOException e) {
            throw new GameException("Can't list folder!", e);
        }

        return names;
    }

    public final void close() {
        if(this.connection != null) {
            try {
                this.connection.close();
            } catch (IOException e) {
            }

            this.connection = null;
        }
    }
}
