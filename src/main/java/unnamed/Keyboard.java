package unnamed;

import java.util.Vector;

/**
 * press and release queue key events, and each poll makes the next one current, so every event is
 * read by one update pass. When poll finds the queue empty it only reports isFinished(), leaving the
 * last event readable until the next empty poll drops it.
 */
public final class Keyboard {
    private static Vector events = new Vector(20);
    private static Vector held = new Vector(4);
    private static int key = 0;
    private static boolean released = false;
    private static boolean finished = true;
    private static long pressTime;

    private Keyboard() {
    }

    public static void press(int keyCode) {
        events.addElement(new int[] {keyCode, 1});
    }

    public static void release(int keyCode) {
        events.addElement(new int[] {keyCode, 0});
    }

    public static void poll() {
        if(events.isEmpty()) {
            if(finished) {
                key = 0;
            }

            finished = true;
            return;
        }

        int[] event = (int[])events.firstElement();
        events.removeElementAt(0);
        finished = false;
        key = event[0];
        released = event[1] == 0;
        Integer code = new Integer(key);
        if(!released) {
            if(!held.contains(code)) {
                held.addElement(code);
            }

            pressTime = System.currentTimeMillis();
        } else if(!held.removeElement(code)) {
            // The release of a consumed gesture is no key press.
            key = 0;
        }
    }

    public static boolean isFinished() {
        return finished;
    }

    public static boolean isHeld(int keyCode) {
        return held.contains(new Integer(keyCode));
    }

    /**
     * True while the current event is the one that lets keyCode go.
     */
    public static boolean wasPressed(int keyCode) {
        return released && key == keyCode;
    }

    public static int timeSince(long time) {
        return (int)(time - pressTime);
    }

    /**
     * Ends the gesture: the current event is dropped and held keys are forgotten.
     */
    public static void consume() {
        key = 0;
        held.removeAllElements();
    }
}
