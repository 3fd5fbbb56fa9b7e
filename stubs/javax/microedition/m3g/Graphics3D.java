/*
 * Stand-in for JSR-184 (M3G), which no registry serves: only the members that Teltelio calls,
 * enough for the game to run. It draws no 3D scene.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

/** Clears the bound target to the background colour and counts the faces it is handed. */
public class Graphics3D {
	private static final Graphics3D INSTANCE = new Graphics3D();
	/** Faces rendered since the target was last bound. */
	public static int faces;
	private Graphics target;

	public static Graphics3D getInstance() {
		return INSTANCE;
	}

	public void bindTarget(Object target, boolean depthBuffer, int hints) {
		this.target = (Graphics)target;
		faces = 0;
	}

	public void clear(Background background) {
		target.setColor(background.color);
		target.fillRect(target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight());
	}

	public void setCamera(Camera camera, Transform transform) {
	}

	public void render(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance, Transform transform) {
		faces++;
	}

	public void releaseTarget() {
		target = null;
	}
}
