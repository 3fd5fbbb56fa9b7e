/*
 * Keeps one global pointer state in static fields, which processEvents updates from the queued
 * events. Callers read the position and flags through getters. consumeDeltaX and consumeDeltaY
 * report movement since the previous read, and consumeRelease and consumeTap are one-shot flags.
 * reset clears the position and the gesture flags, but leaves the queue, locked, paused and moving
 * as they are.
 */
package unnamed;

import java.util.Vector;

/**
 * pressAt, dragTo and releaseAt queue events, and processEvents applies them. Three parallel
 * vectors hold the type (0 press, 1 drag, 2 release), x and y at the same index, and must grow and
 * shrink together, so the methods that touch all three are synchronized: events come from another
 * thread.
 */
public final class Input {
    /**
     * -1 means no known pointer position.
     */
    private static int x = -1;
    private static int y = -1;
    /**
     * Baseline for the delta methods; set to -1 while no gesture is in progress.
     */
    private static int lastX = -1;
    private static int lastY = -1;
    private static boolean pressed = false;
    private static boolean dragged = false;
    private static boolean released = false;
    /**
     * Set on every release and cleared only by consumeTap or reset.
     */
    private static boolean tapped = false;
    private static boolean moving = false;
    /**
     * Only stored here; ScrollableList reads it to start with no item selected.
     */
    private static boolean paused = false;
    /**
     * Press time, read by elapsedSince to tell long presses from short ones.
     */
    private static long startTime;
    /**
     * Each press clears this; InputHandler skips all touch handling while it is set.
     */
    private static boolean locked = false;
    private static Vector eventTypes;
    private static Vector eventXs;
    private static Vector eventYs;

    private Input() {
    }

    /**
     * Looks at the type at the head of the queue without removing it, or returns -1 when the queue
     * is empty; InputHandler uses it to see whether a release (2) is waiting.
     */
    public static int getNextEventType() {
        if(eventTypes.isEmpty()) {
            return -1;
        } else {
            Integer type = (Integer)eventTypes.firstElement();
            return type.intValue();
        }
    }

    public static synchronized void pressAt(int eventX, int eventY) {
        eventTypes.addElement(new Integer(0));
        eventXs.addElement(new Integer(eventX));
        eventYs.addElement(new Integer(eventY));
    }

    public static synchronized void dragTo(int eventX, int eventY) {
        eventTypes.addElement(new Integer(1));
        eventXs.addElement(new Integer(eventX));
        eventYs.addElement(new Integer(eventY));
    }

    public static synchronized void releaseAt(int eventX, int eventY) {
        eventTypes.addElement(new Integer(2));
        eventXs.addElement(new Integer(eventX));
        eventYs.addElement(new Integer(eventY));
    }

    public static synchronized void processEvents() {
        if(!eventTypes.isEmpty()) {
            Integer type = (Integer)eventTypes.firstElement();
            Integer eventX = (Integer)eventXs.firstElement();
            Integer eventY = (Integer)eventYs.firstElement();
            eventTypes.removeElementAt(0);
            eventXs.removeElementAt(0);
            eventYs.removeElementAt(0);
            // Only the first event's type decides whether the loop below drains the rest of the
            // queue.
            int firstType = type.intValue();
            applyEvent(firstType, eventX.intValue(), eventY.intValue());

            // after a drag, the remaining queued events are applied at once
            while(!eventTypes.isEmpty()) {
                Integer nextType = (Integer)eventTypes.firstElement();
                Integer nextX = (Integer)eventXs.firstElement();
                Integer nextY = (Integer)eventYs.firstElement();
                // For a first event that is not a drag, the loop stops at once, so each press or
                // release takes its own call. A queue of [drag, drag, release] is applied in one
                // call, while [press, drag] applies only the press.
                if(firstType != 1) {
                    break;
                }

                eventTypes.removeElementAt(0);
                eventXs.removeElementAt(0);
                eventYs.removeElementAt(0);
                applyEvent(nextType.intValue(), nextX.intValue(), nextY.intValue());
            }

        }
    }

    /**
     * Any type other than 0 or 1 is handled as a release.
     */
    private static void applyEvent(int type, int eventX, int eventY) {
        if(type == 0) {
            x = eventX;
            y = eventY;
            lastX = eventX;
            lastY = eventY;
            pressed = true;
            moving = false;
            released = false;
            startTime = System.currentTimeMillis();
            locked = false;
        } else if(type == 1) {
            // A drag after a release finds the baseline at -1, so it takes the last known
            // position, and the next delta is measured from there.
            if(lastX == -1) {
                lastX = x;
                lastY = y;
            }

            x = eventX;
            y = eventY;
            dragged = true;
            moving = true;
        } else {
            pressed = false;
            dragged = false;
            released = true;
            tapped = true;
            lastX = -1;
            lastY = -1;
        }
    }

    public static void lock() {
        locked = true;
    }

    public static void setLocked(boolean value) {
        locked = value;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    /**
     * Positive when the pointer moved left. With lastX = 100 and x = 80 it returns 20 and moves
     * the baseline to 80, so a second call returns 0 until the next drag.
     */
    public static int consumeDeltaX() {
        int delta = lastX - x;
        lastX = x;
        return delta;
    }

    public static int consumeDeltaY() {
        int delta = lastY - y;
        lastY = y;
        return delta;
    }

    public static boolean isPressed() {
        return pressed;
    }

    public static boolean isDragged() {
        return dragged;
    }

    public static boolean consumeRelease() {
        if(released) {
            released = false;
            return true;
        } else {
            return false;
        }
    }

    public static boolean consumeTap() {
        if(tapped) {
            tapped = false;
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMoving() {
        return moving;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean value) {
        paused = value;
    }

    /**
     * Milliseconds from the last press to the given time, cast to int.
     */
    public static int elapsedSince(long time) {
        return (int)(time - startTime);
    }

    public static void reset() {
        x = -1;
        y = -1;
        lastX = -1;
        lastY = -1;
        pressed = false;
        dragged = false;
        released = false;
        tapped = false;
    }

    static {
        // The initial capacity is 50; the vectors grow past it as needed.
        eventTypes = new Vector(50);
        eventXs = new Vector(50);
        eventYs = new Vector(50);
    }
}
