/*
 * Writes and reads a player's position and rotation as eight floats (32 bytes), with three offsets
 * kept in this object written first.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PlayerIo
{

	private float offsetX = 2.0F;
	private float offsetY = 3.0F;
	private float offsetZ = 2.0F;

	public final void save(DataOutputStream dos, Player player) throws IOException {
        dos.writeFloat(offsetX);
		dos.writeFloat(offsetY);
		dos.writeFloat(offsetZ);
		dos.writeFloat(player.x);
		dos.writeFloat(player.y);
		dos.writeFloat(player.z);
		dos.writeFloat(player.pitch);
		dos.writeFloat(player.yaw);
	}

	/**
	 * Must read in the order save writes; the offsets keep 2, 3, 2 until a load replaces them.
	 */
	public final void load(DataInputStream dis, Player player) throws IOException {
        offsetX = dis.readFloat();
		offsetY = dis.readFloat();
		offsetZ = dis.readFloat();
		player.x = dis.readFloat();
		player.y = dis.readFloat();
		player.z = dis.readFloat();
		player.pitch = dis.readFloat();
		player.yaw = dis.readFloat();
	}

}
