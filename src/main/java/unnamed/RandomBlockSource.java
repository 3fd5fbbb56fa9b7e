package unnamed;

import java.util.Random;

/**
 * Picks each chunk's ground at random from stone, dirt and cobblestone.
 */
public final class RandomBlockSource implements BlockSource {
    private static final int[] GROUND = {1, 3, 16};
    private final Random random = new Random();

    public final int next() {
        return GROUND[this.random.nextInt(GROUND.length)];
    }
}
