/*
 * Stand-in for JSR-184 (M3G), which no registry serves: only the members that Teltelio calls,
 * enough for the game to run. It draws no 3D scene.
 */
package javax.microedition.m3g;

public class PolygonMode {
	public static final int CULL_BACK = 160;
	public static final int SHADE_SMOOTH = 165;

	public void setPerspectiveCorrectionEnable(boolean enable) {
	}

	public void setShading(int mode) {
	}

	public void setCulling(int mode) {
	}

	public void setLocalCameraLightingEnable(boolean enable) {
	}
}
