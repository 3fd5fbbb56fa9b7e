/*
 * A Block whose only change is that isOpaque returns false.
 */
package unnamed;

public final class Sapling extends Block {
    public Sapling(int id, int texture) {
        super(id, texture);
    }

    public boolean isOpaque() {
        return false;
    }
}
