/*
 * Stand-in for JSR-184 (M3G), which no registry serves: only the members that Teltelio calls,
 * enough for the game to run. It draws no 3D scene.
 */
package javax.microedition.m3g;

public class Appearance {
	public void setTexture(int index, Texture2D texture) {
	}

	public void setMaterial(Material material) {
	}

	public void setCompositingMode(CompositingMode compositingMode) {
	}

	public void setPolygonMode(PolygonMode polygonMode) {
	}

	public void setFog(Fog fog) {
	}
}
