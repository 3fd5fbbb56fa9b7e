/*
 * Each frame, turns keys and touches into player actions, but only while a level is loaded and no
 * screen is open. The key branches form one else-if chain, so at most one key action runs per
 * frame. Touch is handled after that unless Input is locked. A short press calls interact with 1
 * and a long one calls it with 0. For keys the limit is 400 ms and for touch it is 600 ms.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import net.teltelio.client.GameEngine;

public final class InputHandler {
    private GameEngine game;

    public InputHandler(GameEngine game) {
        this.game = game;
    }

    public final void handleInput() {
        if(this.game.level != null && this.game.currentScreen == null) {
            // Negative codes are device key codes. Only the first held key in this order acts each
            // frame.
            if(Keyboard.isHeld(-2)) {
                this.game.player.move(-3.0F, 0.0F);
            } else if(Keyboard.isHeld(-1)) {
                this.game.player.move(3.0F, 0.0F);
            } else if(Keyboard.isHeld(-3)) {
                this.game.player.move(0.0F, -3.0F);
            } else if(Keyboard.isHeld(-4)) {
                this.game.player.move(0.0F, 3.0F);
            } else if(Keyboard.isHeld(Canvas.KEY_NUM2)) {
                this.game.player.nudge(0, 0, -1);
            } else if(Keyboard.isHeld(Canvas.KEY_NUM8)) {
                this.game.player.nudge(0, 0, 1);
            } else if(Keyboard.isHeld(Canvas.KEY_NUM4)) {
                this.game.player.nudge(1, 0, 0);
            } else if(Keyboard.isHeld(Canvas.KEY_NUM6)) {
                this.game.player.nudge(-1, 0, 0);
            } else if(Keyboard.isHeld(Canvas.KEY_NUM1)) {
                this.game.player.nudge(0, 1, 0);
            } else if(Keyboard.isHeld(Canvas.KEY_NUM3)) {
                this.game.player.nudge(0, -1, 0);
            } else if((!Keyboard.isHeld(Canvas.KEY_NUM5) && Keyboard.wasPressed(Canvas.KEY_NUM5) || !Keyboard.isHeld(-5) && Keyboard.wasPressed(-5)) && Keyboard.timeSince(this.game.frameTime) <= 400) {
                // short press
                this.game.interact(1, this.game.player.raycast(10.0F));
                Keyboard.consume();
            } else if(!Keyboard.isHeld(Canvas.KEY_NUM5) && !Keyboard.isHeld(-5) || Keyboard.timeSince(this.game.frameTime) <= 400) {
                if(!Keyboard.isHeld(Canvas.KEY_NUM0) && Keyboard.wasPressed(Canvas.KEY_NUM0)) {
                    this.game.returnToMenu();
                } else if(Keyboard.wasPressed(Canvas.KEY_NUM7)) {
                    // Keys 7 and 9 step the hotbar through slots 0..2 and wrap around; 7 on slot 0
                    // selects 2, and 9 on slot 2 selects 0.
                    if(this.game.player.hotbar.getSelected() > 0) {
                        this.game.player.hotbar.setSelected(this.game.player.hotbar.getSelected() - 1);
                    } else {
                        this.game.player.hotbar.setSelected(2);
                    }
                } else if(Keyboard.wasPressed(Canvas.KEY_NUM9)) {
                    if(this.game.player.hotbar.getSelected() < 2) {
                        this.game.player.hotbar.setSelected(this.game.player.hotbar.getSelected() + 1);
                    } else {
                        this.game.player.hotbar.setSelected(0);
                    }
                }
            } else {
                // long press
                this.game.interact(0, this.game.player.raycast(10.0F));
                Keyboard.consume();
            }

            if(!Input.isLocked()) {
                if(Input.isDragged()) {
                    // A drag moves the player by a quarter of the pointer delta on each axis, so
                    // 20 pixels gives 5.0. Returning here skips the tap and long-press checks.
                    this.game.player.move(Input.consumeDeltaX() * 0.25F, Input.consumeDeltaY() * 0.25F);
                    return;
                }

                // The else branch runs only when the pointer is still down after more than 600 ms
                // with no release queued, which is a long press.
                if(!Input.isPressed() || Input.elapsedSince(this.game.frameTime) <= 600 || Input.getNextEventType() == 2) {
                    if(!Input.isPressed() && Input.consumeRelease()) {
                        // A release after a drag, or after more than 600 ms, is not a tap; the
                        // release flag has already been consumed.
                        if(Input.isMoving() || Input.elapsedSince(this.game.frameTime) > 600) {
                            return;
                        }

                        this.game.interact(1, this.game.player.pickBlock(10.0F, Input.getX(), Input.getY()));
                        // reset clears the position and flags, so the same tap does not act again
                        // on the next frame.
                        Input.reset();
                    }
                } else {
                    this.game.interact(0, this.game.player.pickBlock(10.0F, Input.getX(), Input.getY()));
                    // reset clears pressed, so the long press fires once rather than on every
                    // frame until the pointer is released.
                    Input.reset();
                }
            }
        }

    }
}
