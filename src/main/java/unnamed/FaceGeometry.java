package unnamed;

import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

/**
 * A 10-unit cube, one face each in the order +z, -z, -x, +x, +y, -y: each face's vertex buffer, and
 * the one strip of 4 that all faces share.
 */
public final class FaceGeometry {
    public static final VertexBuffer[] vertexBuffers = new VertexBuffer[6];
    public static final IndexBuffer strip = new TriangleStripArray(0, new int[] {4});

    // Each face's corners in strip order, seen from outside: bottom left, bottom right, top left,
    // top right.
    private static final short[][] CORNERS = {
        {0, 0, 10, 10, 0, 10, 0, 10, 10, 10, 10, 10},
        {10, 0, 0, 0, 0, 0, 10, 10, 0, 0, 10, 0},
        {0, 0, 0, 0, 0, 10, 0, 10, 0, 0, 10, 10},
        {10, 0, 10, 10, 0, 0, 10, 10, 10, 10, 10, 0},
        {0, 10, 10, 10, 10, 10, 0, 10, 0, 10, 10, 0},
        {0, 0, 0, 10, 0, 0, 0, 0, 10, 10, 0, 10}
    };

    static {
        VertexArray texCoords = new VertexArray(4, 2, 2);
        texCoords.set(0, 4, new short[] {0, 1, 1, 1, 0, 0, 1, 0});

        for(int face = 0; face < 6; face++) {
            VertexArray positions = new VertexArray(4, 3, 2);
            positions.set(0, 4, CORNERS[face]);
            vertexBuffers[face] = new VertexBuffer();
            vertexBuffers[face].setPositions(positions, 1.0F, null);
            vertexBuffers[face].setTexCoords(0, texCoords, 1.0F, null);
        }
    }
}
