package unnamed;

/**
 * Shows one texture on its top and bottom and another on its sides.
 */
public final class VariantBlock extends Block {
    public VariantBlock(int id) {
        super(id);
        this.texture = 20;
    }

    public int getTexture(int face) {
        // Faces 4 and 5 are +y and -y.
        return face >= 4 ? this.texture + 1 : this.texture;
    }
}
