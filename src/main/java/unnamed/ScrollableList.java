/*
 * Abstract list view owned by a ListScreen. It gets its items from parent.getItems() on every
 * call. Item i is drawn at top + i * itemHeight - scroll. Subclasses supply build, layout and
 * renderItem. init must run before render, since game stays null until then. Keys and taps change
 * the selection, which is reported through parent.onSelect, and drags scroll the list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.teltelio.client.GameEngine;

public abstract class ScrollableList extends TextRenderer {
    protected ListScreen parent;
    /**
     * Right edge of the touch area; the scroll bar is drawn 10 pixels to the left of it.
     */
    protected int x;
    protected int height;
    protected int itemWidth;
    protected int itemHeight;
    protected int margin;
    protected int top;
    protected GameEngine game;
    /**
     * Pixel offset of the items; a negative value leaves a gap above the first item.
     */
    private int scroll;
    /**
     * -1 means no item is selected.
     */
    protected int selected;
    private boolean enabled;

    public ScrollableList(ListScreen parent) {
        this.parent = parent;
        this.game = null;
        this.enabled = true;
    }

    /**
     * Long lists start 5 pixels above the first item, and short lists are centered. With height
     * 200 and 3 items of 40, scroll = -(100 - 60) = -40, so the items fill top+40 to top+160.
     */
    public final void updateScroll() {
        if(Input.isPaused()) {
            this.selected = -1;
        } else {
            this.selected = 0;
        }

        if(this.getItemCount() * this.itemHeight >= this.height) {
            this.scroll = -5;
        } else {
            this.scroll = -(this.height / 2 - this.getItemCount() * this.itemHeight / 2);
        }
    }

    public final int getBottom() {
        return this.top + this.height;
    }

    public final void init(GameEngine game) {
        this.game = game;
        this.build();
        this.layout();
        // updateScroll runs last because it reads height, itemHeight and the item count.
        this.updateScroll();
    }

    protected abstract void layout();

    protected abstract void build();

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    protected abstract void renderItem(int index);

    private void setSelected(int index) {
        this.selected = index;
        this.parent.onSelect(index);
    }

    public final void render() {
        // Items are drawn first and the background tiles afterwards, so the tiles cover any item
        // drawn beyond the list area.
        this.parent.clear();

        for(int i = 0; i < this.getItemCount(); ++i) {
            this.renderItem(i);
        }

        if(this.getItemCount() * this.itemHeight > this.height) {
            // With height 200 and 10 items of 40, barHeight is 20 and the largest scroll is 200,
            // so scroll 100 gives ratio 0.5 and barY = top + 100. The clamps then keep the bar
            // inside top..top+height-barHeight.
            int barHeight = this.height / this.getItemCount();
            float scrollRatio = (float)this.scroll / (float)(this.getItemCount() * this.itemHeight - this.height);
            int barY;
            if((barY = (int)((float)this.top + (float)this.height * scrollRatio)) < this.top) {
                barY = this.top;
            } else if(barY > this.top + this.height - barHeight) {
                barY = this.top + this.height - barHeight;
            }

            this.game.graphics.setColor(215, 215, 215);
            this.game.graphics.fillRect(this.x - 10, barY, 5, barHeight);
        }

        // Tiles are anchored at their bottom edge at top, so this row sits just above the list.
        // Adding one extra column covers a partly filled last column.
        Image background = this.game.textureManager.loadImage("gui/background.png");
        int columns = this.game.width / background.getWidth() + 1;

        for(int column = 0; column < columns; ++column) {
            this.game.graphics.drawImage(background, column * background.getWidth(), this.top, Graphics.BOTTOM | Graphics.LEFT);
        }

        int bottom = this.height + this.top;
        // Enough rows to fill from the list's bottom to the screen's bottom edge, plus one.
        int rows = (this.game.height - bottom) / background.getHeight() + 1;

        for(int row = 0; row < rows; ++row) {
            for(int column = 0; column < columns; ++column) {
                this.game.graphics.drawImage(background, column * background.getWidth(), bottom + row * background.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

    }

    /**
     * Moves the view one item plus 15 pixels only when the item is at or beyond an edge, so a
     * single call may not bring the whole item into view.
     */
    private void scrollToItem(int index) {
        if(index >= 0 && index < this.getItemCount()) {
            int itemY;
            if((itemY = index * this.itemHeight - this.scroll + this.top) <= this.top) {
                this.scroll -= this.itemHeight + 15;
            } else if(itemY + this.itemHeight >= this.top + this.height) {
                this.scroll += this.itemHeight + 15;
            }

        }
    }

    /**
     * An empty list gives -1. With 5 items, 5 becomes 4 and -1 becomes 0.
     */
    private int clampIndex(int index) {
        if(index >= this.getItemCount() || this.getItemCount() == 0) {
            return this.getItemCount() - 1;
        } else {
            return index < 0 ? 0 : index;
        }
    }

    public final void handleInput() {
        if(this.enabled) {
            // Key -2 moves down the list (index + 1) and key -1 moves up; both keep the index in
            // range and report it to the parent.
            if(Keyboard.wasPressed(-2)) {
                this.selected = this.clampIndex(this.selected + 1);
                this.scrollToItem(this.selected);
                this.setSelected(this.selected);
            }

            if(Keyboard.wasPressed(-1)) {
                this.selected = this.clampIndex(this.selected - 1);
                this.scrollToItem(this.selected);
                this.setSelected(this.selected);
            }
        }

        int touchX = Input.getX();
        int touchY = Input.getY();
        // A touch counts only when x is between 0 and x and y is between top and top + height.
        boolean inside = touchX >= 0 && touchY >= this.top && touchX <= 0 + this.x && touchY <= this.top + this.height;
        if(inside) {
            if(!Input.isPressed() && Input.consumeTap()) {
                // Maps the touch to an item index. Touches above the first item or below the last
                // select -1.
                float index = (float)(touchY - this.top + this.scroll) / (float)this.itemHeight;
                // For example, with scroll -40 and itemHeight 40, a touch at top + 50 gives (50 -
                // 40) / 40 = 0.25, which selects item 0.
                this.setSelected(index < 0.0F || index >= (float)this.getItemCount() ? -1 : (int)index);
            }

            if(Input.isDragged()) {
                int deltaY = Input.consumeDeltaY();
                if(this.getItemCount() * this.itemHeight > this.height) {
                    // deltaY is lastY - y, so dragging up scrolls the list forward. Scrolling
                    // happens only when the items are taller than the area, and is clamped to
                    // -15..count * itemHeight + 15 - height.
                    this.scroll += deltaY;
                    if(this.scroll < -15) {
                        this.scroll = -15;
                    } else if(this.scroll > this.getItemCount() * this.itemHeight + 15 - this.height) {
                        this.scroll = this.getItemCount() * this.itemHeight + 15 - this.height;
                    }
                }
            }
        }

    }

    private int getItemCount() {
        return this.parent.getItems().size();
    }

    /**
     * Fills a black box centered across the width and draws three grey outlines, each 1 pixel
     * further out, which makes a 3-pixel border.
     */
    protected final void drawSelection(int y) {
        this.game.graphics.setColor(0, 0, 0);
        this.game.graphics.fillRect((this.game.width - this.itemWidth) / 2, y, this.itemWidth, this.itemHeight);
        this.game.graphics.setColor(128, 128, 128);

        for(int i = 0; i < 3; ++i) {
            this.game.graphics.drawRect((this.game.width - this.itemWidth) / 2 - i, y - i, this.itemWidth + (i << 1), this.itemHeight + (i << 1));
        }

    }

    /**
     * True when any part of an item starting at y overlaps the list area.
     */
    protected final boolean isItemVisible(int y) {
        return y + this.itemHeight >= this.top && y <= this.top + this.height;
    }

    protected final int getItemY(int index) {
        return index * this.itemHeight - this.scroll + this.top;
    }
}
