/*
 * Adds nothing to Block beyond a public constructor that passes the id and texture through.
 */
package unnamed;

public final class UnitBlock extends Block {
    public UnitBlock(int id, int texture) {
        super(id, texture);
    }
}
