/*
 * Holds one chunk of blocks, 4 wide, 4 deep and 32 high, stored as eight sections of four layers
 * each. A section is created only when a non-air block is written to it. Reads and writes pick the
 * section with y >> 2 and the layer inside it with y & 3. One render transform per block position
 * is built on first use and then cached.
 */
package unnamed;

import javax.microedition.m3g.Transform;

public class Chunk {
    public final int x;
    public final int z;
    private ChunkSection[] sections;
    private WorldManager world;
    private Transform[][][] transforms;

    public Chunk(WorldManager world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
        this.sections = new ChunkSection[8];
        // Only the outer arrays are allocated here; each Transform is created on first request in
        // getTransform.
        this.transforms = new Transform[4][32][4];
    }

    public final Transform getTransform(int localX, int y, int localZ) {
        if(this.transforms[localX][y][localZ] == null) {
            this.transforms[localX][y][localZ] = new Transform();
            // The block's world position is the chunk coordinate times 4 plus the local offset,
            // scaled by 10; chunk x = 2 with localX = 1 gives (8 + 1) * 10 = 90.
            this.transforms[localX][y][localZ].postTranslate(((this.x << 2) + localX) * 10, y * 10, ((this.z << 2) + localZ) * 10);
        }

        return this.transforms[localX][y][localZ];
    }

    public final ChunkSection[] getSections() {
        return this.sections;
    }

    public final void setSections(ChunkSection[] sections) {
        this.sections = sections;
    }

    public int getBlockId(int localX, int y, int localZ) {
        // y must be 0..31, since y >> 2 indexes the eight sections; y = 13 reads section 3, layer
        // 1.
        ChunkSection section = this.sections[y >> 2];
        // A section missing above the ground is air.
        return section == null ? 0 : section.getBlockId(localX, y & 3, localZ);
    }

    /**
     * Writing through setBlock also resets the block's data to 0.
     */
    public final boolean setBlock(int localX, int y, int localZ, int id) {
        return this.setBlockAndData(localX, y, localZ, id, 0);
    }

    public int getBlockData(int localX, int y, int localZ) {
        ChunkSection section = this.sections[y >> 2];
        return section == null ? 0 : section.getData(localX, y & 3, localZ);
    }

    public final boolean setBlockAndData(int localX, int y, int localZ, int id, int data) {
        ChunkSection section;
        if((section = this.sections[y >> 2]) == null) {
            // empty sections are only created when a non-air block is placed
            if(id == 0) {
                return false;
            }

            section = new ChunkSection();
            this.sections[y >> 2] = section;
        }

        // The id and the data are written as a pair, so a new block never keeps the old block's
        // data.
        section.setBlock(localX, y & 3, localZ, id);
        section.setData(localX, y & 3, localZ, data);
        return true;
    }
}
