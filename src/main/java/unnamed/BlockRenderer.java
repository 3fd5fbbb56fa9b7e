/*
 * Draws blocks with M3G: initAppearances builds one Appearance per texture index, and each face is
 * rendered with the shared FaceGeometry strip and the appearance at block.getTexture(face).
 * renderExposedFaces draws only faces whose neighbour lets them show; renderBlock draws all six.
 */
package unnamed;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Fog;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Transform;

import net.teltelio.client.GameEngine;

public final class BlockRenderer
{

	private final GameEngine game;
	private Graphics3D graphics3D;
	private Appearance[] appearances;
	private Fog fog;
	/**
	 * True only during renderBlock, where it makes renderExposedFaces skip the neighbour checks.
	 */
	private boolean renderAllFaces;

	public BlockRenderer(GameEngine game)
	{
		this.game = game;
		fog = new Fog();
		graphics3D = Graphics3D.getInstance();
	}

	/**
	 * Must run after settings and textures are loaded; GameEngine.run calls it after
	 * textureManager.load.
	 */
	public final void initAppearances()
	{
		appearances = new Appearance[256];
		// One Material, CompositingMode, PolygonMode and Fog are shared by all 256 appearances, so
		// changing one changes every block.
		Material material = new Material();
		CompositingMode compositingMode = new CompositingMode();
		// Fragments with alpha under 0.1 are dropped.
		compositingMode.setBlending(CompositingMode.ALPHA);
		compositingMode.setAlphaThreshold(0.1F);
		PolygonMode polygonMode = new PolygonMode();

		polygonMode.setPerspectiveCorrectionEnable(game.settings.soundEnabled);
		polygonMode.setShading(PolygonMode.SHADE_SMOOTH);
		polygonMode.setCulling(PolygonMode.CULL_BACK);
		polygonMode.setLocalCameraLightingEnable(false);

		fog.setLinear(989.0F, 999.0F);

		for(int i = 0; i < 256; i++)
		{
			appearances[i] = new Appearance();
			appearances[i].setTexture(0, game.textureManager.getTexture(i));
			appearances[i].setMaterial(material);
			appearances[i].setCompositingMode(compositingMode);
			appearances[i].setPolygonMode(polygonMode);
			appearances[i].setFog(fog);
		}

	}

	public final void renderBlock(Block block, int x, int y, int z, Transform transform)
	{
		renderAllFaces = true;
		// The position is passed as 0,0,0, but with renderAllFaces set no level lookup happens;
		// the transform alone places the block.
		renderExposedFaces(block, 0, 0, 0, transform);
		renderAllFaces = false;
	}

	public final void renderExposedFaces(Block block, int x, int y, int z, Transform transform)
	{
		// Faces 0..5 face +z, -z, -x, +x, +y and -y; the same index picks the vertex buffer and
		// the texture.
		if(renderAllFaces || block.isExposed(game.level, x, y, z + 1))
			renderFace(block, 0, transform);
		if(renderAllFaces || block.isExposed(game.level, x, y, z - 1))
			renderFace(block, 1, transform);
		if(renderAllFaces || block.isExposed(game.level, x - 1, y, z))
			renderFace(block, 2, transform);
		if(renderAllFaces || block.isExposed(game.level, x + 1, y, z))
			renderFace(block, 3, transform);
		if(renderAllFaces || block.isExposed(game.level, x, y + 1, z))
			renderFace(block, 4, transform);
		if(renderAllFaces || block.isExposed(game.level, x, y - 1, z))
			renderFace(block, 5, transform);
	}

	private void renderFace(Block block, int face, Transform transform)
	{
		graphics3D.render(FaceGeometry.vertexBuffers[face], FaceGeometry.strip, appearances[block.getTexture(face)], transform);
	}

}
