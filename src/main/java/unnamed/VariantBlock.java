package unnamed;

/**
 * Shows one texture on its top and bottom and another on its sides.
 */
public final class VariantBlock extends Block {
    public VariantBlock(int id) {
        super(id);
        this.opacity = 20;
    }

    public int getLightOpacity(int side) {
        // Sides 4 and 5 are +y and -y.
        return side >= 4 ? this.opacity + 1 : this.opacity;
    }
}
