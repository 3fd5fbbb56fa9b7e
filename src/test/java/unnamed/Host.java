package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import net.teltelio.client.GameEngine;
import net.teltelio.client.TeltelioMIDlet;

/**
 * Starts the MIDlet in MicroEmulator as the host does, with its files under target/, and drives it
 * with keys and taps. One MIDlet a JVM: surefire forks one for each test class.
 */
final class Host {
    static File home;
    static File root;
    static GameEngine game;
    static DisplayAccess display;

    static void start(String name) throws Exception {
        home = new File("target/hosts/" + name).getAbsoluteFile();
        root = new File(home, ".microemulator/filesystem/e/teltelio");
        delete(home);
        System.setProperty("java.awt.headless", "true");
        System.setProperty("user.home", home.getPath());
        Headless.main(new String[] {"--resizableDevice", "240", "400", "--impl", "org.microemu.cldc.file.FileSystem",
            "--rms", "file", "--appclassloader", "system", TeltelioMIDlet.class.getName()});
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != null);
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        Field engine = TeltelioMIDlet.class.getDeclaredField("engine");
        engine.setAccessible(true);
        game = (GameEngine)engine.get(midlet);
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // A screen can be set while loading; the frames start after it.
        waitFor(() -> game.currentScreen != null && game.frameTime != 0);
    }

    static void delete(File file) {
        File[] files = file.listFiles();
        for(int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }

        file.delete();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for(int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }

        if(!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static void key(int code, int holdMillis) throws InterruptedException {
        display.keyPressed(code);
        Thread.sleep(holdMillis);
        display.keyReleased(code);
        Thread.sleep(150);
    }

    static void key(int code) throws InterruptedException {
        key(code, 50);
    }

    static void tap(int x, int y) throws InterruptedException {
        display.pointerPressed(x, y);
        Thread.sleep(50);
        display.pointerReleased(x, y);
        Thread.sleep(150);
    }

    static void drag(int x, int y, int x2, int y2) throws InterruptedException {
        display.pointerPressed(x, y);
        Thread.sleep(100);
        display.pointerDragged(x2, y2);
        Thread.sleep(100);
        display.pointerReleased(x2, y2);
        Thread.sleep(150);
    }

    /** Taps the list screens' button band at x. */
    static void tapBand(int x) throws InterruptedException {
        tap(x, 383);
    }

    /** Chooses the root e/ on the storage-root screen. */
    static void chooseRoot() throws InterruptedException {
        tap(100, 230);
        tapBand(120);
        waitFor(() -> game.currentScreen instanceof TitleScreen);
    }

    /** From the title screen: Play, New, Genereate!; ends on the saves list. */
    static void createWorld() throws InterruptedException {
        tap(120, 165);
        tapBand(120);
        tap(120, 45);
        waitFor(() -> game.currentScreen instanceof SaveListScreen);
    }

    /** Plays the save at index on the saves list and gives its title. */
    static String play(int index) throws InterruptedException {
        SaveListScreen saves = (SaveListScreen)game.currentScreen;
        tap(100, saves.list.getItemY(index) + 25);
        tapBand(40);
        waitFor(() -> game.level != null && !game.paused);
        Thread.sleep(200);
        return ((SaveEntry)saves.getItems().elementAt(index)).getTitle();
    }
}
