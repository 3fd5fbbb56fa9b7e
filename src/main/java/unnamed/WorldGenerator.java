/*
 * Creates a new world on storage. The constructor makes sure the save folder exists and gets a
 * chunk provider that has no WorldManager. generate writes the data of a fresh Player, then writes
 * 256 chunks from a RandomBlockSource and reports progress once per row.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import net.teltelio.client.GameEngine;

public final class WorldGenerator {
    private GameEngine game;
    private String worldName;
    private SaveEntry save;
    private Random random;
    private long seed;
    private FileHandle worldDir;
    private ChunkProvider chunkSaver;

    public WorldGenerator(GameEngine game, String worldName) {
        this.game = game;
        this.worldName = worldName;
        this.worldDir = game.saveBrowser.openSave(this.worldName);

        FileConnection connection;
        try {
            // The folder is opened read-write and created if it is absent. An IOException is only
            // printed, and construction continues.
            if(!(connection = (FileConnection)Connector.open(this.worldDir.getPath(), Connector.READ_WRITE)).exists()) {
                connection.mkdir();
            }

            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // No WorldManager is passed, since here chunks are only written.
        this.chunkSaver = this.worldDir.createChunkProvider(null);
    }

    public final SaveEntry generate() {
        this.game.progressBar.setStatus("Genereating world");
        this.seed = System.currentTimeMillis();
        this.random = new Random(this.seed);
        this.save = new SaveEntry(this.worldDir.getPath());
        this.worldDir.saveWorld(new PlayerIo(), new Player(this.game));
        this.generateChunks();
        return this.save;
    }

    private void generateChunks() {
        BlockSource source = new RandomBlockSource();
        // begin and end bracket the chunk writes: 16 rows of 16 chunks, 256 in total.
        this.chunkSaver.begin();

        for(int row = 0; row < 16; ++row) {
            for(int column = 0; column < 16; ++column) {
                this.chunkSaver.writeChunk(source.next());
            }

            // Progress goes from 0 at row 0 to 1.0 at row 15.
            this.game.progressBar.setProgress((float)row / 15.0F);
        }

        this.chunkSaver.end();
    }
}
