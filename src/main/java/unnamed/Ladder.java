/*
 * A Block whose only change is that isOpaque returns false.
 */
package unnamed;

public final class Ladder extends Block {
    public Ladder(int id, int texture) {
        super(id, texture);
    }

    public boolean isOpaque() {
        return false;
    }
}
