/*
 * Declares a block that reports itself as not opaque, with everything else taken from Block.
 */
package unnamed;

public final class Torch extends Block {
    public Torch(int id, int texture) {
        super(id, texture);
    }

    public boolean isOpaque() {
        return false;
    }
}
