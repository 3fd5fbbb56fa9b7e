/*
 * An immutable record set once by its constructor. It holds the struck block's coordinates, the
 * target cell's coordinates, the face index, and the hit and previous points as given.
 */
package unnamed;

/**
 * Where a ray hit: the block it met and the cell before it.
 */
public final class RayHit {
    public final int blockX;
    public final int blockY;
    public final int blockZ;
    public final int targetX;
    public final int targetY;
    public final int targetZ;
    public final int face;
    public final Vec3 hit;
    public final Vec3 previous;

    public RayHit(int blockX, int blockY, int blockZ, int targetX, int targetY, int targetZ, int face, Vec3 hit, Vec3 previous) {
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
        this.face = face;
        this.hit = hit;
        this.previous = previous;
    }
}
