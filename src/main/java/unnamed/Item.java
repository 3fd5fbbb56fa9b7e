package unnamed;

public class Item {

    /**
     * Holds 256 entries, so the constructor accepts only ids -256 to -1.
     */
    public static Item[] ITEMS;

    static {
        ITEMS = new Item[256];
    }

    // Registers at id + 256, so block items passed as (blockId - 256) land on the block's id
    protected Item(int i) {
        ITEMS[i + 256] = this;
    }

    public boolean onUse(ItemStack itemStack, Player player, WorldManager world, int x, int y, int z, int side) {
        return false;
    }
}
