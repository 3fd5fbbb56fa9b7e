package unnamed;

/**
 * 4 x 4 x 4 blocks of a chunk, an id and a data value each.
 */
public final class ChunkSection {
    private final byte[] ids = new byte[64];
    private final byte[] data = new byte[64];
    public boolean visible = true;

    public final int getBlockId(int x, int y, int z) {
        return this.ids[y << 4 | z << 2 | x] & 255;
    }

    public final void setBlock(int x, int y, int z, int id) {
        this.ids[y << 4 | z << 2 | x] = (byte)id;
    }

    public final int getData(int x, int y, int z) {
        return this.data[y << 4 | z << 2 | x] & 255;
    }

    public final void setData(int x, int y, int z, int value) {
        this.data[y << 4 | z << 2 | x] = (byte)value;
    }
}
