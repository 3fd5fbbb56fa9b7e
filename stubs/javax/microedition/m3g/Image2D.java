/*
 * Stand-in for JSR-184 (M3G), which no registry serves: only the members that Teltelio calls,
 * enough for the game to run. It draws no 3D scene.
 */
package javax.microedition.m3g;

public class Image2D {
	public static final int RGBA = 100;

	public Image2D(int format, Object image) {
	}
}
