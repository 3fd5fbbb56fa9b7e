/*
 * Runs the game: the constructor builds the subsystems, and run() loads settings, textures and
 * saves behind a splash image, then loops until shutdown clears running. While the canvas is
 * shown, each pass processes input events, measures the frame time, updates the player, screen,
 * hotbar and input handler (only the screen when paused), then renders. paused, set here, by
 * setScreen and by the MIDlet, picks between the two update paths. Any exception becomes an
 * ErrorScreen, and saveStore is closed after loading and after every pass.
 */
package net.teltelio.client;

import javax.microedition.lcdui.Graphics;

import unnamed.BlockAction;
import unnamed.ErrorScreen;
import unnamed.GameCanvas;
import unnamed.GameException;
import unnamed.Hotbar;
import unnamed.Input;
import unnamed.InputHandler;
import unnamed.Keyboard;
import unnamed.Player;
import unnamed.ProgressBar;
import unnamed.RayHit;
import unnamed.SaveBrowser;
import unnamed.SaveStore;
import unnamed.Screen;
import unnamed.SettingsStore;
import unnamed.TextureManager;
import unnamed.TexturePackManager;
import unnamed.TitleScreen;
import unnamed.WorldManager;
import unnamed.WorldRenderer;

public final class GameEngine implements Runnable {

    private GameCanvas canvas;
    private TeltelioMIDlet midlet;
    private long lastFrameTime;
    public WorldRenderer worldRenderer;
    public Screen currentScreen;
	public Hotbar hotbar;
	public ProgressBar progressBar;
	/**
	 * Read by the loop in run and cleared by shutdown, which can run on another thread; volatile
	 * makes the change seen, and the loop ends after its current pass.
	 */
	private volatile boolean running;
	public volatile boolean paused;
    public int width;
    public int height;
    public Graphics graphics;
    public TexturePackManager texturePackManager;
    public TextureManager textureManager;
    public SettingsStore settings;
    public final SaveStore saveStore;
    public SaveBrowser saveBrowser;
    public WorldManager level;
    public Player player;
    /**
     * Seconds between the starts of the last two passes, e.g. passes 50 ms apart give 0.05;
     * lastFrameTime starts at 0, so the first value spans the whole clock reading.
     */
    public float deltaSeconds;
	public BlockAction blockAction;
    public long frameTime;
    private InputHandler inputHandler;

    public GameEngine(TeltelioMIDlet midlet, GameCanvas canvas) {
        this.midlet = midlet;
        this.canvas = canvas;
        running = true;
        // Starts paused because no level or player exists yet, so only screen updates run and no
        // world is drawn.
        paused = true;
        // Must be set before WorldRenderer is built below, as its camera takes width / height for
        // the aspect ratio.
        width = 240;
        height = 400;

        texturePackManager = null;
        settings = null;
        graphics = null;
        currentScreen = null;
        textureManager = null;

        saveStore = new SaveStore();

        textureManager = new TextureManager(this);
        texturePackManager = new TexturePackManager(this);

        level = null;

        hotbar = new Hotbar(this);

        worldRenderer = new WorldRenderer(this);
		progressBar = new ProgressBar(this);
        inputHandler = new InputHandler(this);
        blockAction = new BlockAction(this);
    }

    public final void flush() {
        canvas.flushGraphics();
    }

    /**
     * Needs settings, which run creates; the loop is stopped only after saving, then the MIDlet is
     * told it is destroyed.
     */
    public final void shutdown() {
        saveStore.close();

        settings.save();

        running = false;

        midlet.notifyDestroyed();
    }

    public final void run() {
        try {
            graphics = canvas.getGraphics();
            graphics.setClip(0, 0, width, height);
            // Show a black screen
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, width, height);
            flush();

            settings = new SettingsStore(this);

            // The title image is drawn over a cleared screen and flushed before the slower loading
            // steps that follow.
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, width, height);
            graphics.drawImage(textureManager.loadImage("title/teltelio.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
            flush();

            // Settings must be loaded before saveBrowser.refresh and initAppearances read them,
            // and textureManager.load must run before initAppearances fetches a texture for each
            // index 0..255.
            settings.load();

            saveBrowser = new SaveBrowser(this);

            texturePackManager.refreshPacks();

            textureManager.load();

            saveBrowser.refresh();
            worldRenderer.blockRenderer.initAppearances();
            worldRenderer.entityRenderer.init();

            hotbar.createSlots();

            if (currentScreen == null) {
                setScreen(new TitleScreen());
            }
        } catch (GameException se) {
            setScreen(new ErrorScreen(null, se));
        } catch (Exception e) {
            setScreen(new ErrorScreen(null, e));
        } finally {
            // Runs whether or not loading failed; after a failure the loop still starts, so the
            // ErrorScreen is updated and drawn.
            saveStore.close();
        }

        while (running) {
            if (canvas.shown) {
                try {
                    boolean finished = false;
                    Input.processEvents();

                    Keyboard.poll();

                    frameTime = System.currentTimeMillis();
                    deltaSeconds = (frameTime - lastFrameTime) / 1000.0F;
                    lastFrameTime = frameTime;

                    if (!paused) {
                        player.update(deltaSeconds);

                        // After the first pass finished is always true, so this repeats until
                        // Keyboard.isFinished(), polling again each time; player.update stays once
                        // per frame.
                        for (finished = false; !finished || !Keyboard.isFinished();) {
                            finished = true;

                            if (currentScreen != null) {
                                currentScreen.update();
                            }

                            hotbar.update();
                            inputHandler.handleInput();

                            Keyboard.poll();
                        }
                    } else {
                        for (finished = false; !finished || !Keyboard.isFinished();) {
                            finished = true;

                            if (currentScreen != null) {
                                currentScreen.update();
                            }
                            Keyboard.poll();
                        }
                    }

                    // Called in both states; WorldRenderer draws the world only when not paused
                    // but always draws the screen and flushes.
                    worldRenderer.render();
                } catch (GameException se) {
                    setScreen(new ErrorScreen(null, se));
                } catch (Exception e) {
                    setScreen(new ErrorScreen(null, e));
                } finally {
                    saveStore.close();
                }
            }
        }
    }

    /**
     * A null hit is ignored. Action 0 touches the block at blockX/Y/Z; any other action uses
     * the selected item on targetX/Y/Z.
     */
    public final void interact(int action, RayHit hit) {
        if (hit == null) {
            return;
        }

        if (action == 0) {
            blockAction.onTouch(hit.blockX, hit.blockY, hit.blockZ, hit.face);
        } else {
            blockAction.useItem(player, level, player.inventory.getSelectedItem(), hit.targetX, hit.targetY, hit.targetZ, hit.face);
        }
    }

    /**
     * Setting null clears the screen and leaves paused as is; a screen whose pausesGame() is true
     * sets paused, and nothing here clears it.
     */
    public final void setScreen(Screen screen) {
        // A pointer gesture from before the change reaches nothing after it.
        Input.reset();
        currentScreen = screen;

        if (currentScreen != null) {
            currentScreen.init(this);

            if (currentScreen.pausesGame()) {
                paused = true;
            }
        }
    }

    public final void vibrate(int duration) {
        midlet.display.vibrate(duration);
    }

    public final void returnToMenu() {
        // Set before level is dropped, so the render, which reads game.level and game.player only
        // when not paused, skips the world.
        paused = true;
        setScreen(new TitleScreen());
        if (level != null) {
            level.save();

            level.chunkLoader.unloadAll();
            level = null;
        }
    }
}
