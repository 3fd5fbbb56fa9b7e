/*
 * Stand-in for JSR-184 (M3G), which no registry serves: only the members that Teltelio calls,
 * enough for the game to run. It draws no 3D scene.
 */
package javax.microedition.m3g;

public class CompositingMode {
	public static final int ALPHA = 64;

	public void setBlending(int mode) {
	}

	public void setAlphaThreshold(float threshold) {
	}
}
