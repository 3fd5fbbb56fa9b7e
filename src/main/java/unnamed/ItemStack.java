/*
 * Wraps one Item, with no count; getItem returns that same Item.
 */
package unnamed;

public final class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public final Item getItem() {
        return this.item;
    }
}
