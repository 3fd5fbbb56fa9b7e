/*
 * Lists save folders under the settings' saves path; refresh must run before openSave, since it
 * sets savesPath.
 */
package unnamed;

import java.util.Vector;

import net.teltelio.client.GameEngine;

public final class SaveBrowser
{

	private final GameEngine game;
	private Vector saves;
	private String savesPath;

	public SaveBrowser(GameEngine game)
	{
		this.game = game;
		this.saves = new Vector();
	}

	public final FileHandle openSave(String name)
	{
		return new FileHandle(savesPath + name + "/");
	}

	public final void refresh()
	{
		savesPath = game.settings.getPaths().resolve("saves/");

		saves.removeAllElements();

		// With no paths, saves stays empty.
		if(!game.settings.getPaths().exists())
			return;

		game.saveStore.setPath(game.settings.getPaths().resolve("saves/"));

		Vector files = game.saveStore.list();
		for(int i = 0; i < files.size(); i++)
		{
			String name;
			// Only names ending in '/' count, and at most two are kept, the first two in list
			// order.
			if((name = (String)files.elementAt(i)).endsWith("/") && saves.size() < 2)
				saves.addElement(new SaveEntry(name));
		}

	}

	public final Vector getSaves()
	{
		return saves;
	}

}
