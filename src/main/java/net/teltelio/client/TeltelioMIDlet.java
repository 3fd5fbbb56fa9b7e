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

		display.setCurrent(canvas);

		// startApp runs again after each resume, so the engine thread is created and started only
		// on the first call; later calls just clear paused.
		if (mainThread == null) {
			mainThread = new Thread(engine, "Teltelio main thread");

			mainThread.setPriority(Thread.MAX_PRIORITY);
			mainThread.start();
		}

		if(engine != null) {
			engine.paused = false;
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
