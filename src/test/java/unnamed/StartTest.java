package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import net.teltelio.client.TeltelioMIDlet;
import org.junit.Test;

/**
 * Start with no root stored, choose one, exit.
 */
public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start("start");
    }

    @Test
    public void choosesRootKeepsItAndExits() throws Exception {
        assertTrue(Host.game.currentScreen instanceof StorageRootScreen);
        ScrollableList list = ((StorageRootScreen)Host.game.currentScreen).list;
        Host.key(-2);
        assertEquals(1, list.selected);
        Host.key(-1);
        assertEquals(0, list.selected);
        // One tap marks the row under it; the second row is e/.
        Host.tap(100, 230);
        assertEquals(1, list.selected);
        // A tap below the last row marks none.
        Host.tap(100, 300);
        assertEquals(-1, list.selected);
        Host.tap(100, 230);
        Host.key(-5);
        Host.key(-5);
        Host.waitFor(() -> Host.game.currentScreen instanceof TitleScreen);
        assertTrue(new File(Host.root, "saves").isDirectory());
        assertTrue(new File(Host.root, "texturepacks").isDirectory());

        // The settings read back give the same root, and no storage-root screen opens.
        SettingsStore settings = new SettingsStore(Host.game);
        settings.load();
        assertEquals("file:///e/", settings.getPaths().getRootPath());
        assertTrue(Host.game.currentScreen instanceof TitleScreen);

        // Up on the empty saves list marks none.
        Host.tap(120, 165);
        list = ((SaveListScreen)Host.game.currentScreen).list;
        Host.key(-2);
        Host.key(-1);
        assertEquals(-1, list.selected);
        Host.tapBand(200);
        assertTrue(Host.game.currentScreen instanceof TitleScreen);

        // Paused and resumed at the title, the game stays paused with no world to update.
        MIDletAccess access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
        access.pauseApp();
        access.startApp();
        Thread.sleep(300);
        assertTrue(Host.game.paused);
        assertTrue(Host.game.currentScreen instanceof TitleScreen);

        // Exit
        Host.tap(120, 245);
        File record = new File(Host.home, ".microemulator/suite-null/teltelio_settings.rs");
        Host.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof TeltelioMIDlet));
        assertTrue(new String(Files.readAllBytes(record.toPath()), StandardCharsets.ISO_8859_1).contains("file:///e/"));
    }
}
