package unnamed;

public final class DirtBlock extends Block {

	// Always registers id 3 with texture 2, whatever is passed
	public DirtBlock(int id, int textureId) {
		// Registering id 3 a second time makes Block's constructor throw.
		super(3, 2);
	}
}
