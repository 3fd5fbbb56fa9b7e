package unnamed;

import javax.microedition.m3g.Transform;

/**
 * Draws entities as blocks through the BlockRenderer; init() readies the transform they share.
 */
public final class EntityRenderer {
    private final BlockRenderer blockRenderer;
    private Transform transform;

    public EntityRenderer(BlockRenderer blockRenderer) {
        this.blockRenderer = blockRenderer;
    }

    public final void init() {
        this.transform = new Transform();
    }
}
