/*
 * Links the game, the world's storage and a chunk loader. It reads blocks by world coordinates,
 * saves the player and the loaded chunks, and casts rays through the blocks.
 */
package unnamed;

import net.teltelio.client.GameEngine;

public final class WorldManager {
    private final GameEngine game;
    public ChunkLoader chunkLoader;
    private FileHandle worldStorage;
    private PlayerIo playerIo;

    public WorldManager(GameEngine game, FileHandle worldStorage, SaveEntry save) {
        this.game = game;
        this.worldStorage = worldStorage;
        // Player data is read and written through this object, which save also uses.
        this.playerIo = worldStorage.createPlayerIo(game.player);
        ChunkProvider chunkProvider = this.worldStorage.createChunkProvider(this);
        this.chunkLoader = new ChunkLoader(this.game, chunkProvider);
    }

    public final void save() {
        this.game.progressBar.setStatus("Saving world");
        this.worldStorage.saveWorld(this.playerIo, this.game.player);
        this.chunkLoader.save();
    }

    public final Chunk getChunk(int chunkX, int chunkZ) {
        return this.chunkLoader.getChunk(chunkX, chunkZ);
    }

    public final int getBlockAt(int x, int y, int z) {
        // The world is 64 by 64 blocks, made of 16 by 16 chunks of 4, and 32 high; anything
        // outside reads as 255. For x = 13, y = 5, z = 6 this reads chunk (3, 1) at local (1, 5,
        // 2).
        return x >= 0 && z >= 0 && x < 64 && z < 64 && y >= 0 && y < 32?this.getChunk(x >> 2, z >> 2).getBlockId(x & 3, y, z & 3):255;
    }

    public final void notifyNeighbors(int x, int y, int z, int id) {
        // Checks the six face neighbours; neighbours outside the world read as 255.
        this.checkBlock(x - 1, y, z, id);
        this.checkBlock(x + 1, y, z, id);
        this.checkBlock(x, y - 1, z, id);
        this.checkBlock(x, y + 1, z, id);
        this.checkBlock(x, y, z - 1, id);
        this.checkBlock(x, y, z + 1, id);
    }

    private void checkBlock(int x, int y, int z, int id) {
        this.getBlockAt(x, y, z);
    }

    public final RayHit raycast(Vec3 origin, Vec3 direction, float maxDistance) {
        Vec3 position = new Vec3(origin);
        // Each step is a tenth of the direction, with x and z negated and y not.
        Vec3 step = new Vec3(-direction.x / 10.0F, direction.y / 10.0F, -direction.z / 10.0F);

        // advance along the ray until a non-air block is reached or the distance limit is exceeded
        do {
            float dx = origin.x - position.x;
            float dy = origin.y - position.y;
            float dz = origin.z - position.z;
            // The distance from the origin is checked before each step, and null is returned once
            // it passes maxDistance.
            if(!((float)Math.sqrt(dx * dx + dy * dy + dz * dz) <= maxDistance)) {
                return null;
            }

            position = position.add(step);
        } while(this.getBlockAt((int)position.x, (int)position.y, (int)position.z) == 0);

        // previous is the last point before the hit, still in air; RayHit gets both the hit block
        // and that block.
        Vec3 previous = new Vec3(position.x - step.x, position.y - step.y, position.z - step.z);
        return new RayHit((int)position.x, (int)position.y, (int)position.z, (int)previous.x, (int)previous.y, (int)previous.z, -1, position, previous);
    }
}
