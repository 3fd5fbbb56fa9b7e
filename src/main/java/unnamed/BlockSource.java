package unnamed;

/**
 * Hands out the block ids that a generated world is made of.
 */
public interface BlockSource {
    int next();
}
