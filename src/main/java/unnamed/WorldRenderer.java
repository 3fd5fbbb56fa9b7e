/*
 * Draws each frame: a black 2D clear, then, when not paused, the 3D world from the player's view,
 * then the current screen and text overlays, then the flush. The world is drawn chunk by chunk
 * around the player in two passes, opaque blocks first, with BlockRenderer drawing the faces.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

import net.teltelio.client.GameEngine;

public final class WorldRenderer
{

	private final GameEngine game;
	private Background background;
	private Camera camera;
	private Graphics3D graphics3D;
	public final BlockRenderer blockRenderer;
	public final EntityRenderer entityRenderer;
	private Vector visibleChunks;

	public WorldRenderer(GameEngine game)
	{
		this.game = game;
		graphics3D = Graphics3D.getInstance();
		blockRenderer = new BlockRenderer(game);
		entityRenderer = new EntityRenderer(blockRenderer);

		background = new Background();
		background.setColor(11591910);
		camera = new Camera();
		// 60 degree vertical field of view, aspect 240 / 400 = 0.6 at the default size, near 1 and
		// far 200 units.
		camera.setPerspective(60.0F, (float)game.width / game.height, 1.0F, 200.0F);
		visibleChunks = new Vector(10);
	}

	public final void render()
	{
		game.graphics.setColor(0);
		game.graphics.fillRect(0, 0, game.width, game.height);

		if(!game.paused)
		{
			graphics3D.bindTarget(game.graphics, true, 0);
			graphics3D.clear(background);
			Player player = game.player;
			Transform transform = new Transform();

			// Positions are scaled by 10 because a block is 10 units wide; the translate comes
			// before the rotations, so the camera turns in place at the player.
			transform.postTranslate(player.x * 10.0F, player.y * 10.0F, player.z * 10.0F);
			// Rotate around y
			transform.postRotate(player.yaw, 0.0F, 1.0F, 0.0F);
			// Rotate around x
			transform.postRotate(player.pitch, 1.0F, 0.0F, 0.0F);

            // Tilts the world 90 degrees around the z axis
            if(Input.isPaused())
                transform.postRotate(90F, 0, 0, 1);

			graphics3D.setCamera(camera, transform);
			renderChunks();
			graphics3D.releaseTarget();

			if(game.settings.smoothLighting)
				game.hotbar.render();
		}

        // Drawn after releaseTarget so the screen lies over the 3D view.
        if(game.currentScreen != null)
			game.currentScreen.render();


		if(game.settings.musicEnabled)
		{
			game.graphics.setColor(0, 0, 0);
			// 1 / deltaSeconds: a 0.05 s frame shows 20.
			game.graphics.drawString("FPS: " + (int)(1.0F / game.deltaSeconds), 3, 3, Graphics.TOP | Graphics.LEFT);
		}
		if(game.settings.vibrateEnabled && game.level != null)
		{
			game.graphics.setColor(0, 0, 0);
			// Rows are stacked fontHeight + 3 apart from y = 3, right-aligned 3 px from the edge.
			game.graphics.drawString("X: " + game.player.x, game.width - 3, 3, Graphics.TOP | Graphics.RIGHT);
			game.graphics.drawString("Y: " + game.player.y, game.width - 3, 3 + (game.graphics.getFont().getHeight() + 3), Graphics.TOP | Graphics.RIGHT);
			game.graphics.drawString("Z: " + game.player.z, game.width - 3, 3 + (game.graphics.getFont().getHeight() + 3) * 2, Graphics.TOP | Graphics.RIGHT);
			game.graphics.drawString("Rotation Yaw: " + game.player.yaw, game.width - 3, 3 + (game.graphics.getFont().getHeight() + 3) * 3, Graphics.TOP | Graphics.RIGHT);
			game.graphics.drawString("Rotation Pitch: " + game.player.pitch, game.width - 3, 3 + (game.graphics.getFont().getHeight() + 3) * 4, Graphics.TOP | Graphics.RIGHT);
			game.graphics.drawString("Loaded chunks: " + game.level.chunkLoader.getLoadedChunkCount(), game.width - 3, 3 + (game.graphics.getFont().getHeight() + 3) * 5, Graphics.TOP | Graphics.RIGHT);
		}
		
		game.flush();
	}

	private void renderChunks()
	{
		visibleChunks.removeAllElements();
		int distance = game.settings.viewDistance;

		// Covers (2 * distance + 1)^2 chunks, so distance 2 gives 25; >> 2 maps a block coordinate
		// to a 4-block chunk and floors negatives, so x = -1.5 gives -1 >> 2 = -1.
		for(int dz = -distance; dz <= distance; dz++)
			for(int dx = -distance; dx <= distance; dx++)
				visibleChunks.addElement(game.level.getChunk(((int)game.player.x >> 2) + dx, ((int)game.player.z >> 2) + dz));

		// Opaque blocks first, then the rest
		for(int i = 0; i < visibleChunks.size(); i++)
			renderChunk((Chunk)visibleChunks.elementAt(i), true);

		// The second pass draws non-opaque blocks after every opaque one is in place, so their
		// blending covers what lies behind them.
		for(int i = 0; i < visibleChunks.size(); i++)
			renderChunk((Chunk)visibleChunks.elementAt(i), false);
	}

	private void renderChunk(Chunk chunk, boolean opaque)
	{
		// A null chunk from getChunk is skipped.
		if(chunk == null)
			return;

		for(int z = 0; z < 4; z++)
			for(int y = 0; y < 32; y++)
			{
				ChunkSection section;
				// Each section holds four layers: y >> 2 picks it and y & 3 the layer, e.g. y = 13
				// is section 3, layer 1; null or hidden sections are skipped.
				if((section = chunk.getSections()[y >> 2]) != null && section.visible)
				{
					for(int x = 0; x < 4; x++)
					{
						Block block;
						if((block = Block.BLOCKS[section.getBlockId(x, y & 3, z)]) != null && block.isOpaque() == opaque)
						{
							// (chunk.x << 2) + x gives the world coordinate used for the neighbour
							// checks.
							blockRenderer.renderExposedFaces(block, (chunk.x << 2) + x, y, (chunk.z << 2) + z, chunk.getTransform(x, y, z));
						}
					}

				}
			}

	}

}
