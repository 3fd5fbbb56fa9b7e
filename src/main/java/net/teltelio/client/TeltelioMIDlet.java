package net.teltelio.client;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

public class TeltelioMIDlet
extends MIDlet {

	private GameCanvas canvas;

	private GameEngine engine;

	private Thread mainThread;

	public TeltelioMIDlet() {
		this.mainThread = null;

		this.canvas = new GameCanvas();

		engine = new GameEngine(this, canvas);
	}

	public void startApp()  {
		display = Display.getDisplay(this);

		// startApp runs again after each resume, so the canvas is set and the engine thread created
		// and started only on the first call; the canvas stays current over a pause. A resume
		// unpauses only a world shown with no screen over it.
		if (mainThread == null) {
			display.setCurrent(canvas);

			mainThread = new Thread(engine, "Teltelio main thread");

			mainThread.setPriority(Thread.MAX_PRIORITY);
			mainThread.start();
		}

		if(engine != null) {
			engine.paused = engine.currentScreen != null;
		}
	}


	public void pauseApp ()  {
		if(engine != null) {
			engine.paused = true;
		}
	}

	public void destroyApp(boolean unconditional) {
		shutdown();
	}

	public void shutdown() {
		engine.shutdown();
	}

	public Display display = null;

}
