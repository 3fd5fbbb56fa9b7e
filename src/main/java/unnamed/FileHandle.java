/*
 * Builds file URLs by appending file names to path, so path must end with a separator. saveWorld
 * writes the player through PlayerIo, createPlayerIo reads it back into a player when the file
 * exists, and createChunkProvider passes the chunks file to a ChunkProvider that does its own
 * reading and writing. Any IOException here turns into a GameException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * A world folder: player.dat holds the player, chunks.dat the chunks.
 */
public final class FileHandle {
    private final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }

    public final void saveWorld(PlayerIo playerIo, Player player) {
        try {
            // Opened for reading and writing and created when absent, so the first save of a world
            // succeeds.
            FileConnection file = (FileConnection)Connector.open(this.path + "player.dat", Connector.READ_WRITE);
            if(!file.exists()) {
                file.create();
            }

            DataOutputStream output = file.openDataOutputStream();
            playerIo.save(output, player);
            output.close();
            file.close();
        } catch (IOException e) {
            throw new GameException("Can't save world!", e);
        }
    }

    /**
     * Reads the saved player, where there is one, into player.
     */
    public final PlayerIo createPlayerIo(Player player) {
        PlayerIo playerIo = new PlayerIo();

        try {
            FileConnection file = (FileConnection)Connector.open(this.path + "player.dat", Connector.READ);
            try {
                // A missing file means nothing has been saved yet, and the new PlayerIo is
                // returned without touching player.
                if(file.exists()) {
                    DataInputStream input = file.openDataInputStream();
                    try {
                        playerIo.load(input, player);
                    } finally {
                        input.close();
                    }
                }
            } finally {
                // Closed in finally so the connection is released even when load throws.
                file.close();
            }
        } catch (IOException e) {
            throw new GameException("Can't load world!", e);
        }

        return playerIo;
    }

    public final ChunkProvider createChunkProvider(WorldManager world) {
        return new ChunkProvider(this.path + "chunks.dat", world);
    }
}
