/*
 * Starts its own emulated host, chooses the e/ root, and writes a 32 x 32 solid red background.png
 * into a pack folder named red before any test runs. One test clicks through the options screen,
 * then checks the stored switches and that the pack's image is used. Another points the settings
 * at a pack folder that doesn't exist. A third cuts the stored settings record short and checks
 * the error text. All three share the running game, so the third saves the settings again to undo
 * its damage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import net.teltelio.client.GameEngine;

/**
 * The options screen, texture packs and the settings rules.
 */
public class OptionsTest {
    private static GameEngine game;
    private static File pack;

    @BeforeClass
    public static void start() throws Exception {
        Host.start("options");
        game = Host.game;
        Host.chooseRoot();
        pack = new File(Host.root, "texturepacks/red/gui");
        pack.mkdirs();
        BufferedImage red = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for(int i = 0; i < 32 * 32; i++) {
            // i & 31 and i >> 5 walk x and y over the 32 x 32 image; for example, i = 33 is pixel
            // (1, 1).
            red.setRGB(i & 31, i >> 5, 0xFF0000);
        }

        ImageIO.write(red, "png", new File(pack, "background.png"));
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking drops the alpha byte, so the colour compares against plain RGB values.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void switchesAreKeptAndThePackIsUsed() throws Exception {
        // The tap lands on the title's Options button, placed at y 190.
        Host.tap(120, 205);
        assertTrue(game.currentScreen instanceof OptionsScreen);
        // Music, sound, vibrate, smooth lighting, view distance, pack, then Done.
        for(int i = 0; i < 7; i++) {
            // One tap per row leaves music and vibrate on, sound and smooth lighting off, view
            // distance 2 and pack red, as the checks below expect.
            Host.tap(120, 35 + i * 40);
        }

        Host.waitFor(() -> game.currentScreen instanceof TitleScreen);
        // The screens' background now comes from the pack.
        assertEquals(0xFF0000, pixel(game.textureManager.loadImage("gui/background.png"), 0, 0));

        // A second SettingsStore reads from storage, so the values checked are what was saved
        // rather than the live object's fields.
        SettingsStore settings = new SettingsStore(game);
        settings.load();
        assertTrue(settings.musicEnabled && !settings.soundEnabled && settings.vibrateEnabled && !settings.smoothLighting);
        assertEquals(2, settings.viewDistance);
        assertEquals("red", settings.texturePack);

        // 99 matches none of the SettingKeys values, and sound and smooth lighting stay off after
        // it.
        settings.setOption(99, true);
        assertFalse(settings.soundEnabled || settings.smoothLighting);
    }

    @Test
    public void aPackThatIsGoneFallsBackToTheBuiltInImages() {
        game.settings.texturePack = "gone";
        // load clears the image cache, so the next loadImage looks in the missing pack, finds no
        // file and reads the jar image, whose corner pixel is 0x404040.
        game.textureManager.load();
        assertEquals(0x404040, pixel(game.textureManager.loadImage("gui/background.png"), 0, 0));
    }

    @Test
    public void aSettingsRecordCutShortIsShownWithItsCause() throws Exception {
        RecordStore store = RecordStore.openRecordStore("teltelio_settings", false);
        // Record 1 is cut to three bytes, too few for what load reads, so reading it ends in an
        // EOFException.
        store.setRecord(1, new byte[] {0, 9, 'f'}, 0, 3);
        store.closeRecordStore();
        try {
            game.settings.load();
        } catch (GameException e) {
            Field lines = ErrorScreen.class.getDeclaredField("lines");
            lines.setAccessible(true);
            Vector text = (Vector)lines.get(new ErrorScreen(null, e));
            // The error screen's lines hold the GameException message at index 1 and the cause's
            // class name at index 2.
            assertEquals("Can't load settings!", text.elementAt(1));
            assertEquals("java.io.EOFException", text.elementAt(2));
            return;
        } finally {
            // finally runs on both paths, writing the game's in-memory settings back over the
            // damaged record.
            game.settings.save();
        }

        // Reached only if load read the short record without throwing.
        throw new AssertionError("no GameException");
    }
}
