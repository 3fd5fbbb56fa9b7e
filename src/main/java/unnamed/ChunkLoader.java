/*
 * Caches the chunks of a 16 x 16 chunk world in a 256-slot array and fetches each one from the
 * ChunkProvider the first time getChunk asks for it. save hands the whole array, empty slots
 * included, to the provider. unloadAll empties the cache, so later requests load the chunks again.
 */
package unnamed;

import net.teltelio.client.GameEngine;

/**
 * Keeps the chunks loaded so far, loading each through the ChunkProvider on first use.
 */
public final class ChunkLoader {
    private final ChunkProvider provider;
    private Chunk[] chunks;
    private int loadedCount;

    public ChunkLoader(GameEngine game, ChunkProvider provider) {
        this.provider = provider;
        this.chunks = new Chunk[256];
    }

    /**
     * Null off the 16 x 16 world.
     */
    public final Chunk getChunk(int chunkX, int chunkZ) {
        if(chunkX < 0 || chunkZ < 0 || chunkX >= 16 || chunkZ >= 16) {
            return null;
        }

        // Slots run in row order: chunk (3, 2) lands at 2 * 16 + 3 = 35.
        int index = chunkZ << 4 | chunkX;
        if(this.chunks[index] == null) {
            this.chunks[index] = this.provider.loadChunk(chunkX, chunkZ);
            // Counts loads since the last unloadAll, one per slot that was filled.
            this.loadedCount++;
        }

        return this.chunks[index];
    }

    public final void save() {
        this.provider.save(this.chunks);
    }

    public final void unloadAll() {
        this.chunks = new Chunk[256];
        this.loadedCount = 0;
    }

    public final int getLoadedChunkCount() {
        return this.loadedCount;
    }
}
