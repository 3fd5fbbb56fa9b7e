package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;

import net.teltelio.client.GameEngine;

/**
 * Loads images from the chosen texture pack where it has them, else from the jar, and cuts the
 * 16 x 16 terrain atlas into 256 textures.
 */
public final class TextureManager {
    private final GameEngine game;
    private final Hashtable images;
    private final Texture2D[] textures;

    public TextureManager(GameEngine game) {
        this.game = game;
        this.images = new Hashtable();
        this.textures = new Texture2D[256];
    }

    /**
     * Cached, as list screens ask for their background each frame.
     */
    public final Image loadImage(String path) {
        Image image = (Image)this.images.get(path);
        if(image != null) {
            return image;
        }

        try {
            InputStream input = this.openPackFile(path);
            if(input == null) {
                image = Image.createImage("/" + path);
            } else {
                image = Image.createImage(input);
                input.close();
            }
        } catch (IOException e) {
            throw new GameException("Can't load image " + path, e);
        }

        this.images.put(path, image);
        return image;
    }

    /**
     * The file at path in the chosen pack, or null when there is no pack or it lacks the file.
     */
    private InputStream openPackFile(String path) throws IOException {
        SettingsStore settings = this.game.settings;
        if(settings == null || settings.texturePack.equals("Default") || !settings.getPaths().isValid()) {
            return null;
        }

        FileConnection file = (FileConnection)Connector.open(settings.getPaths().resolve("texturepacks/" + settings.texturePack + "/" + path), Connector.READ);
        InputStream input = file.exists() ? file.openInputStream() : null;
        file.close();
        return input;
    }

    /**
     * Drops the cached images, so a newly chosen pack is read, then cuts terrain.png.
     */
    public final void load() {
        this.images.clear();
        Image terrain = this.loadImage("terrain.png");
        int size = terrain.getWidth() / 16;

        for(int i = 0; i < 256; i++) {
            Image tile = Image.createImage(terrain, (i & 15) * size, (i >> 4) * size, size, size, Sprite.TRANS_NONE);
            this.textures[i] = new Texture2D(new Image2D(Image2D.RGBA, tile));
        }
    }

    public final Texture2D getTexture(int index) {
        return this.textures[index];
    }
}
