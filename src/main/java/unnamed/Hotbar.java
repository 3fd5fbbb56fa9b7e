package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import net.teltelio.client.GameEngine;

/**
 * Three block slots along the bottom of the screen, one of them selected.
 */
public final class Hotbar {
    private static final int[] BLOCK_IDS = {1, 3, 16};
    private final GameEngine game;
    private ItemStack[] slots;
    private int selected;

    public Hotbar(GameEngine game) {
        this.game = game;
        this.slots = new ItemStack[3];
    }

    public final void createSlots() {
        for(int i = 0; i < 3; i++) {
            // Reading Block.BLOCKS first registers the blocks and their items.
            if(Block.BLOCKS[BLOCK_IDS[i]] != null) {
                this.slots[i] = new ItemStack(Item.ITEMS[BLOCK_IDS[i]]);
            }
        }
    }

    private int getSlotX(int slot) {
        return (this.game.width - 3 * 40) / 2 + slot * 40;
    }

    /**
     * A press on a shown slot selects it; Input.lock() keeps that touch off the world.
     */
    public final void update() {
        if(this.game.settings.smoothLighting && Input.isPressed() && !Input.isLocked() && Input.getY() >= this.game.height - 45) {
            for(int i = 0; i < 3; i++) {
                if(Input.getX() >= this.getSlotX(i) && Input.getX() < this.getSlotX(i) + 40) {
                    this.selected = i;
                    Input.lock();
                }
            }
        }
    }

    /**
     * Draws the slots, each with its block's terrain tile, the selected one outlined.
     */
    public final void render() {
        Graphics graphics = this.game.graphics;
        Image terrain = this.game.textureManager.loadImage("terrain.png");
        int size = terrain.getWidth() / 16;
        int y = this.game.height - 45;

        for(int i = 0; i < 3; i++) {
            int x = this.getSlotX(i);
            graphics.setColor(80, 80, 80);
            graphics.fillRect(x, y, 40, 40);
            int texture = Block.BLOCKS[BLOCK_IDS[i]].getTexture(0);
            graphics.drawRegion(terrain, (texture & 15) * size, (texture >> 4) * size, size, size, Sprite.TRANS_NONE, x + 20, y + 20, Graphics.VCENTER | Graphics.HCENTER);
            graphics.setColor(i == this.selected ? 0xFFFFFF : 0x000000);
            graphics.drawRect(x, y, 39, 39);
        }
    }

    public final int getSelected() {
        return this.selected;
    }

    public final void setSelected(int selected) {
        this.selected = selected;
    }

    public final ItemStack getSelectedItem() {
        return this.slots[this.selected];
    }
}
