/*
 * A block made from an id and a texture index, which reports itself as not opaque.
 */
package unnamed;

public final class Plant extends Block {
    public Plant(int id, int texture) {
        super(id, texture);
    }

    public boolean isOpaque() {
        return false;
    }
}
