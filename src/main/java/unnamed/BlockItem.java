package unnamed;

/**
 * The item of a block: registered at id - 256, it places block id + 256.
 */
public final class BlockItem extends Item {
    private final int blockId;

    public BlockItem(int id) {
        super(id);
        this.blockId = id + 256;
    }

    /**
     * Places the block in the cell at x, y, z when that cell is empty.
     */
    public final boolean onUse(ItemStack itemStack, Player player, WorldManager world, int x, int y, int z, int side) {
        if(!Block.BLOCKS[this.blockId].isEmptyAt(world, x, y, z)) {
            return false;
        }

        world.getChunk(x >> 2, z >> 2).setBlock(x & 3, y, z & 3, this.blockId);
        world.notifyNeighbors(x, y, z, this.blockId);
        return true;
    }
}
