/*
 * Registers each block type by id in BLOCKS as it is constructed, builds the built-in blocks in a
 * static block, then gives every registered block a BlockItem. Rendering reads getTexture and
 * isOpaque to choose faces and appearances.
 */
package unnamed;

public class Block {

    public static final Block[] BLOCKS = new Block[256];

    static {
        new UnitBlock(1, 1);
        new Water(2, 3);
        new DirtBlock(3, 2);
        new Plant(4, 49);
        new Torch(5, 53);
        new Sapling(6, 18);
        new Ladder(7, 4);
        new Leaves(8, 20);
        new Block(9, 7);
        new Block(10, 64);
        new Block(11, 113);
        new Block(12, 129);
        new Block(13, 193);
        new Block(14, 162);
        new Block(15, 146);
        new Block(16, 16);
        new Block(17, 37);
        new VariantBlock(18);
        new Fire(19, 118);
    }

    protected int texture;

    protected Block(int id) {
        // Ids must be 0..255; a taken id throws, so each id holds at most one block.
        if (BLOCKS[id] != null) {
            throw new IllegalArgumentException("Block id is already used! Id: " + id);
        } else {
            BLOCKS[id] = this;
        }
    }

    protected Block(int id, int texture) {
        this(id);
        // BlockRenderer uses it as the appearance index, so it must be 0..255.
        this.texture = texture;
    }

    public int getTexture(int face) {
        return texture;
    }

    public boolean isOpaque() {
        return true;
    }

    public boolean isExposed(WorldManager level, int x, int y, int z) {
        Block neighbour;
        // A neighbour id with no registered block counts as exposed, as does a non-opaque
        // neighbour.
        return !((neighbour = BLOCKS[level.getBlockAt(x, y, z)]) == null ? false : neighbour.isOpaque());
    }

    public static BoundingBox createBox(int x, int y, int z) {
        // A block is 10 units on a side here, the same scale WorldRenderer applies to the player's
        // position.
        return new BoundingBox(x, y, z, x + 10, y + 10, z + 10);
    }

    public final boolean isEmptyAt(WorldManager level, int x, int y, int z) {
        return level.getBlockAt(x, y, z) == 0;
    }

    static {
        // Every block without an item of its own gets a block item
        for (int i = 0; i < 256; i++) {
            // Runs after the registrations above, as static blocks run in source order; i - 256
            // cancels the +256 in Item's constructor, so the item lands at index i.
            if (BLOCKS[i] != null && Item.ITEMS[i] == null) {
                Item.ITEMS[i] = new BlockItem(i - 256);
            }
        }
    }
}
