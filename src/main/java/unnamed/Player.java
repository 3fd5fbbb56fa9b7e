package unnamed;

import net.teltelio.client.GameEngine;

/**
 * Position in blocks, pitch and yaw in degrees; the eye is at the position. A new player stands
 * above the middle of the world's ground.
 */
public final class Player {
    private final GameEngine game;
    public float x;
    public float y;
    public float z;
    public float pitch;
    public float yaw;
    public Hotbar hotbar;
    public Hotbar inventory;

    public Player(GameEngine game) {
        this.game = game;
        this.x = 32.5F;
        this.y = 6.5F;
        this.z = 32.5F;
        this.hotbar = game.hotbar;
        this.inventory = game.hotbar;
    }

    /**
     * Keeps the player inside the 64 x 32 x 64 world.
     */
    public final void update(float deltaSeconds) {
        this.x = Math.min(Math.max(this.x, 0.0F), 63.9F);
        this.y = Math.min(Math.max(this.y, 0.0F), 31.9F);
        this.z = Math.min(Math.max(this.z, 0.0F), 63.9F);
    }

    /**
     * Turns the view: yaw by yawDelta, pitch by pitchDelta, kept within straight up and down.
     */
    public final void move(float yawDelta, float pitchDelta) {
        this.yaw += yawDelta;
        this.pitch = Math.min(Math.max(this.pitch + pitchDelta, -90.0F), 90.0F);
    }

    public final void nudge(int dx, int dy, int dz) {
        this.x += dx;
        this.y += dy;
        this.z += dz;
    }

    /**
     * Casts from the eye along the view.
     */
    public final RayHit raycast(float distance) {
        return this.cast(distance, 0.0F, 0.0F, -1.0F);
    }

    /**
     * Casts from the eye through the screen point, with the 60 degree camera of WorldRenderer.
     */
    public final RayHit pickBlock(float distance, int screenX, int screenY) {
        float scale = (float)Math.tan(Math.toRadians(30.0));
        float cameraX = (2.0F * screenX / this.game.width - 1.0F) * scale * this.game.width / this.game.height;
        float cameraY = (1.0F - 2.0F * screenY / this.game.height) * scale;
        return this.cast(distance, cameraX, cameraY, -1.0F);
    }

    /**
     * Turns a camera-space direction by pitch, then yaw, as WorldRenderer places the camera.
     */
    private RayHit cast(float distance, float cameraX, float cameraY, float cameraZ) {
        double pitchRadians = Math.toRadians(this.pitch);
        double yawRadians = Math.toRadians(this.yaw);
        float pitchedY = (float)(cameraY * Math.cos(pitchRadians) - cameraZ * Math.sin(pitchRadians));
        float pitchedZ = (float)(cameraY * Math.sin(pitchRadians) + cameraZ * Math.cos(pitchRadians));
        float directionX = (float)(cameraX * Math.cos(yawRadians) + pitchedZ * Math.sin(yawRadians));
        float directionZ = (float)(-cameraX * Math.sin(yawRadians) + pitchedZ * Math.cos(yawRadians));
        float length = (float)Math.sqrt(directionX * directionX + pitchedY * pitchedY + directionZ * directionZ);
        // WorldManager.raycast negates x and z of the direction it is given.
        return this.game.level.raycast(new Vec3(this.x, this.y, this.z), new Vec3(-directionX / length, pitchedY / length, -directionZ / length), distance);
    }
}
