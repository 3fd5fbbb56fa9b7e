/*
 * Drives one emulated host through a play session. Setup chooses the e/ root and creates one
 * world; the tests then run in name order, a_ to g_, sharing the game and the player field, and
 * each starts where the last left off. Between them they create a second world, compare the files
 * with the loaded world, and drive turning, moving, building and the hotbar. They also save
 * through the menu and reload, then truncate one world's chunk file to reach the error screen and
 * come back. Tap points assume the 240 x 400 device that Host starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import net.teltelio.client.GameEngine;

/**
 * Create, play, build in and leave worlds, in the order a player would.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldTest {
    private static GameEngine game;
    private static Player player;

    @BeforeClass
    public static void start() throws Exception {
        Host.start("world");
        game = Host.game;
        Host.chooseRoot();
        Host.createWorld();
    }

    @Test
    public void a_createsWorlds() throws Exception {
        // This second createWorld gives World0 and World1. Each chunks.dat is 256 KB, which is 256
        // chunks of 1024 bytes.
        Host.createWorld();
        for(int i = 0; i < 2; i++) {
            File world = new File(Host.root, "saves/World" + i);
            assertEquals(32, new File(world, "player.dat").length());
            assertEquals(256 * 1024, new File(world, "chunks.dat").length());
        }

        Vector saves = game.saveBrowser.getSaves();
        assertEquals(2, saves.size());
        assertTrue(((SaveEntry)saves.elementAt(0)).getTitle().startsWith("World"));
    }

    @Test
    public void b_playsWhatWasWritten() throws Exception {
        // play taps row 0 and then Play, so game.player is the player loaded from that save.
        File world = new File(Host.root, "saves/" + Host.play(0));
        player = game.player;
        DataInputStream input = new DataInputStream(new FileInputStream(new File(world, "player.dat")));
        // x, y and z follow 12 leading bytes in player.dat.
        input.skipBytes(12);
        assertEquals(input.readFloat(), player.x, 0.0F);
        assertEquals(input.readFloat(), player.y, 0.0F);
        assertEquals(input.readFloat(), player.z, 0.0F);
        input.close();
        byte[] chunks = new byte[256 * 1024];
        input = new DataInputStream(new FileInputStream(new File(world, "chunks.dat")));
        input.readFully(chunks);
        input.close();
        // Chunk (8, 8), block (1, 2, 3) is index 2 << 4 | 3 << 2 | 1 in its 1024 bytes.
        assertEquals(chunks[(8 << 4 | 8) * 1024 + (45 << 1)], game.level.getBlockAt(33, 2, 35));
        // The same column is air (0) at y 5.
        assertEquals(0, game.level.getBlockAt(33, 5, 35));
        // The tap on Play reaches nothing in the world.
        RayHit tapped = player.pickBlock(10.0F, 40, 383);
        // A ray from the Play tap point (40, 383) meets the ground at block y 3.
        assertEquals(3, tapped.blockY);
        // Only the tops of the 3 x 3 chunks around the player face air, and the bottoms face
        // out of the world.
        Host.waitFor(() -> Graphics3D.faces == 9 * 16 * 2);
    }

    @Test
    public void c_keysAndDragTurnAndMove() throws Exception {
        // Paused while playing, the world stops; resumed, it goes on.
        MIDletAccess access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
        access.pauseApp();
        // The paused flag is set as soon as pauseApp returns; startApp resumes play before any
        // keys are sent.
        assertTrue(game.paused);
        access.startApp();
        Host.key(-1);
        // Key -1 turns yaw above 0, and key 50 then moves z below 32.5.
        assertTrue(player.yaw > 0.0F);
        Host.key(50);
        assertTrue(player.z < 32.5F);
        float yaw = player.yaw;
        Host.drag(100, 100, 140, 120);
        assertEquals(yaw - 10.0F, player.yaw, 0.01F);
        // A drag of 40 right and 20 down gives -10 yaw and -5 pitch, a quarter degree per pixel on
        // both axes.
        assertEquals(-5.0F, player.pitch, 0.01F);
    }

    @Test
    public void d_firePlacesShortAndBreaksLong() throws Exception {
        // Look straight down.
        Host.key(-3, 300);
        // Holding -3 for 300 ms brings pitch to exactly -90.
        assertEquals(-90.0F, player.pitch, 0.0F);
        RayHit aim = player.raycast(10.0F);
        assertEquals(3, aim.blockY);
        // The ray hits the ground block at y 3, and the place target is the empty cell above it,
        // at y 4.
        assertEquals(4, aim.targetY);
        Host.key(-5);
        // A short -5 press places block 1 at the target, and holding 53 for 700 ms breaks it again
        // while the ground below stays.
        assertEquals(1, game.level.getBlockAt(aim.targetX, 4, aim.targetZ));
        Host.key(53, 700);
        assertEquals(0, game.level.getBlockAt(aim.targetX, 4, aim.targetZ));
        assertTrue(game.level.getBlockAt(aim.targetX, 3, aim.targetZ) != 0);

        // The same by touch: a tap places at the tapped point, a touch held past 600 ms breaks.
        RayHit picked = player.pickBlock(10.0F, 60, 100);
        // The pick is taken before the tap, because the placed block would change what the ray
        // meets.
        Host.tap(60, 100);
        assertEquals(1, game.level.getBlockAt(picked.targetX, picked.targetY, picked.targetZ));
        Host.display.pointerPressed(60, 100);
        // Held for 800 ms, past the 600 ms limit, the touch breaks the block instead of placing
        // one.
        Thread.sleep(800);
        Host.display.pointerReleased(60, 100);
        Thread.sleep(150);
        assertEquals(0, game.level.getBlockAt(picked.targetX, picked.targetY, picked.targetZ));

        // Looking up, the ray meets nothing within 10 blocks.
        Host.key(-4, 300);
        assertNull(player.raycast(10.0F));
        Host.key(-5);
        // -5 with nothing aimed at places nothing and opens no screen.
        assertNull(game.currentScreen);
    }

    @Test
    public void e_hotbarStepsWithWrapAndTakesTaps() throws Exception {
        int[] keys = {57, 57, 57, 55};
        // Starting from slot 0, key 57 steps forward through three slots, 0 to 1 to 2 and back to
        // 0, and key 55 steps back from 0 to 2.
        int[] expected = {1, 2, 0, 2};
        for(int i = 0; i < keys.length; i++) {
            Host.key(keys[i]);
            assertEquals(expected[i], player.hotbar.getSelected());
        }

        Host.key(-3, 300);
        RayHit picked = player.pickBlock(10.0F, 120, 375);
        assertNotNull(picked);
        Host.tap(120, 375);
        // Though the pick at (120, 375) finds a target, the tap there selects hotbar slot 1 and
        // places nothing, so the hotbar takes the tap first.
        assertEquals(1, player.hotbar.getSelected());
        assertEquals(0, game.level.getBlockAt(picked.targetX, picked.targetY, picked.targetZ));
    }

    @Test
    public void f_menuSavesTheWorld() throws Exception {
        // The aimed block is recorded before the held -5 breaks it.
        RayHit broken = player.raycast(10.0F);
        Host.key(-5, 700);
        Host.key(54);
        // After key 54, the new target is recorded and the short -5 press places block 3 there.
        RayHit placed = player.raycast(10.0F);
        Host.key(-5);
        assertEquals(0, game.level.getBlockAt(broken.blockX, broken.blockY, broken.blockZ));
        assertEquals(3, game.level.getBlockAt(placed.targetX, placed.targetY, placed.targetZ));
        // A drag that ends where the title's Play button is clicks nothing there.
        Host.drag(100, 140, 140, 165);
        // Position and view are taken after the drag, as the state the save must keep.
        float[] position = {player.x, player.y, player.z, player.yaw, player.pitch};

        Host.key(48);
        Host.waitFor(() -> game.currentScreen instanceof TitleScreen);
        Thread.sleep(200);
        assertTrue(game.currentScreen instanceof TitleScreen);
        // Key 48 goes back to the title, and the world is dropped.
        assertNull(game.level);
        Host.tap(120, 165);
        Host.play(0);
        player = game.player;
        // Reloading save 0 must restore the same position, view and both block edits.
        assertEquals(position[0], player.x, 0.0F);
        assertEquals(position[1], player.y, 0.0F);
        assertEquals(position[2], player.z, 0.0F);
        assertEquals(position[3], player.yaw, 0.0F);
        assertEquals(position[4], player.pitch, 0.0F);
        assertEquals(0, game.level.getBlockAt(broken.blockX, broken.blockY, broken.blockZ));
        assertEquals(3, game.level.getBlockAt(placed.targetX, placed.targetY, placed.targetZ));
    }

    @Test
    public void g_damagedChunksShowTheErrorAndLeadBack() throws Exception {
        Host.key(48);
        Host.waitFor(() -> game.currentScreen instanceof TitleScreen);
        Host.tap(120, 165);
        // The second save's title is read from the saves list, opened from the title.
        String other = ((SaveEntry)((SaveListScreen)game.currentScreen).getItems().elementAt(1)).getTitle();
        RandomAccessFile chunks = new RandomAccessFile(new File(Host.root, "saves/" + other + "/chunks.dat"), "rw");
        // At 1000 bytes, chunks.dat is far short of 256 KB, so loading it ends in EOFException.
        chunks.setLength(1000);
        chunks.close();
        Host.tap(100, ((SaveListScreen)game.currentScreen).list.getItemY(1) + 25);
        Host.tapBand(40);
        Host.waitFor(() -> game.currentScreen instanceof ErrorScreen);
        Field lines = ErrorScreen.class.getDeclaredField("lines");
        lines.setAccessible(true);
        Vector text = (Vector)lines.get(game.currentScreen);
        assertEquals("Can't load chunks!", text.elementAt(1));
        assertEquals("java.io.EOFException", text.elementAt(2));

        // The tap at (120, 365) on the error screen leads back to the title, and from there save 0
        // still plays.
        Host.tap(120, 365);
        Host.waitFor(() -> game.currentScreen instanceof TitleScreen);
        Host.tap(120, 165);
        Host.play(0);
        // No screen open means the world is running.
        assertNull(game.currentScreen);
    }
}
