/*
 * Holds two corners of a box as six final integers, (x, y, z) and (x2, y2, z2), stored exactly as
 * given.
 */
package unnamed;

public final class BoundingBox {
    public final int x;
    public final int y;
    public final int z;
    public final int x2;
    public final int y2;
    public final int z2;

    public BoundingBox(int x, int y, int z, int x2, int y2, int z2) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.x2 = x2;
        this.y2 = y2;
        this.z2 = z2;
    }
}
