package unnamed;

import net.teltelio.client.GameEngine;

/**
 * What a touch or a use does to the world.
 */
public final class BlockAction {
    private final GameEngine game;

    public BlockAction(GameEngine game) {
        this.game = game;
    }

    /**
     * Breaks the block at x, y, z; cells off the world are left alone.
     */
    public final void onTouch(int x, int y, int z, int face) {
        Chunk chunk = this.game.level.getChunk(x >> 2, z >> 2);
        if(chunk != null && y >= 0 && y < 32 && chunk.setBlock(x & 3, y, z & 3, 0)) {
            this.game.level.notifyNeighbors(x, y, z, 0);
        }
    }

    public final void useItem(Player player, WorldManager level, ItemStack stack, int x, int y, int z, int face) {
        if(stack != null) {
            stack.getItem().onUse(stack, player, level, x, y, z, face);
        }
    }
}
