/*
 * Writes a new world one chunk at a time through begin, writeChunk and end, in that order.
 * loadChunk reads the whole file into data on its first call and then builds each Chunk from that
 * buffer. save copies the loaded chunks into the same buffer and writes all of it back, so chunks
 * that were never loaded keep the bytes that were read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * A world's chunks in one file: the 16 x 16 chunks in row order, each 4 x 32 x 4 blocks of an id
 * and a data byte, the block at (x, y, z) at index (y << 4 | z << 2 | x).
 */
public final class ChunkProvider {
    /**
     * 4 x 32 x 4 = 512 blocks at two bytes each gives 1024 bytes per chunk.
     */
    private static final int CHUNK_BYTES = 4 * 32 * 4 * 2;
    private final String path;
    private final WorldManager world;
    private byte[] data;
    private FileConnection file;
    private DataOutputStream output;

    public ChunkProvider(String path, WorldManager world) {
        this.path = path;
        this.world = world;
    }

    public final void begin() {
        try {
            // Creating the file when it is missing lets the first write of a new world succeed.
            this.file = (FileConnection)Connector.open(this.path, Connector.READ_WRITE);
            if(!this.file.exists()) {
                this.file.create();
            }

            this.output = this.file.openDataOutputStream();
        } catch (IOException e) {
            throw new GameException("Can't save chunks!", e);
        }
    }

    /**
     * Writes the next chunk, its ground 4 blocks deep of block id.
     */
    public final void writeChunk(int id) {
        byte[] chunk = new byte[CHUNK_BYTES];

        // Block indices 0 to 63 are the y levels 0 to 3, because y takes the top bits. Each of
        // them gets id in its even byte, while data bytes and higher blocks stay 0.
        for(int i = 0; i < 64; i++) {
            chunk[i << 1] = (byte)id;
        }

        try {
            this.output.write(chunk);
        } catch (IOException e) {
            throw new GameException("Can't save chunks!", e);
        }
    }

    public final void end() {
        try {
            this.output.close();
            this.file.close();
        } catch (IOException e) {
            throw new GameException("Can't save chunks!", e);
        }
    }

    public final Chunk loadChunk(int chunkX, int chunkZ) {
        if(this.data == null) {
            // All 256 chunks, 1024 << 8 = 262144 bytes, are read at once, and readFully fails on a
            // shorter file.
            this.data = new byte[CHUNK_BYTES << 8];

            try {
                FileConnection chunks = (FileConnection)Connector.open(this.path, Connector.READ);
                DataInputStream input = chunks.openDataInputStream();
                try {
                    input.readFully(this.data);
                } finally {
                    input.close();
                    chunks.close();
                }
            } catch (IOException e) {
                // The buffer is cleared so that a later call tries the read again instead of using
                // a partly filled array.
                this.data = null;
                throw new GameException("Can't load chunks!", e);
            }
        }

        Chunk chunk = new Chunk(this.world, chunkX, chunkZ);
        // Chunk (3, 2) starts at 35 * 1024 = 35840.
        int offset = (chunkZ << 4 | chunkX) * CHUNK_BYTES;

        // Index i decodes as x = i & 3, z = i >> 2 & 3 and y = i >> 4, so i = 37 gives x 1, z 1, y
        // 2. Cells with id 0 are left as the new Chunk holds them.
        for(int i = 0; i < CHUNK_BYTES >> 1; i++) {
            int id = this.data[offset + (i << 1)] & 255;
            if(id != 0) {
                chunk.setBlockAndData(i & 3, i >> 4, i >> 2 & 3, id, this.data[offset + (i << 1) + 1] & 255);
            }
        }

        return chunk;
    }

    /**
     * Writes the loaded chunks, skipping nulls, into the file with the rest as it was read.
     */
    public final void save(Chunk[] chunks) {
        // With nothing read yet there is no buffer to merge into, so nothing is written.
        if(this.data == null) {
            return;
        }

        for(int c = 0; c < chunks.length; c++) {
            Chunk chunk = chunks[c];
            if(chunk != null) {
                int offset = (chunk.z << 4 | chunk.x) * CHUNK_BYTES;

                for(int i = 0; i < CHUNK_BYTES >> 1; i++) {
                    this.data[offset + (i << 1)] = (byte)chunk.getBlockId(i & 3, i >> 4, i >> 2 & 3);
                    this.data[offset + (i << 1) + 1] = (byte)chunk.getBlockData(i & 3, i >> 4, i >> 2 & 3);
                }
            }
        }

        // The whole buffer is written back, so the file keeps every chunk.
        this.begin();

        try {
            this.output.write(this.data);
        } catch (IOException e) {
            throw new GameException("Can't save chunks!", e);
        }

        this.end();
    }
}
