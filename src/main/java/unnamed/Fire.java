/*
 * A Block whose only change is that isOpaque returns false.
 */
package unnamed;

public final class Fire extends Block {
    public Fire(int id, int texture) {
        super(id, texture);
    }

    public boolean isOpaque() {
        return false;
    }
}
