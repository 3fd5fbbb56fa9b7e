/*
 * Keeps user settings in public fields and stores them as record 1 of the "teltelio_settings"
 * store. The constructor sets the defaults and writes them when no record exists yet. load reads
 * the record back and save writes it. Each of these opens the store and closes it again. paths
 * holds the storage root where the game's folders are kept.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.teltelio.client.GameEngine;

public final class SettingsStore {
    private final GameEngine game;
    private WorldPaths paths;
    private SettingsRecord recordStore;
    public String texturePack;
    public boolean musicEnabled;
    public boolean soundEnabled;
    public boolean vibrateEnabled;
    public int viewDistance;
    public boolean smoothLighting;

    public SettingsStore(GameEngine game) {
        this.game = game;
        // With no root, the paths are invalid and no folders are created until a root is loaded or
        // set.
        this.paths = new WorldPaths(game, null);
        this.texturePack = "Default";
        this.musicEnabled = false;
        this.soundEnabled = true;
        this.vibrateEnabled = false;
        this.viewDistance = 1;
        this.smoothLighting = true;
        this.recordStore = SettingsRecord.open("teltelio_settings", true);
        // On first run the defaults above are written, so a later load has a record 1 to read.
        if(!this.recordStore.exists()) {
            this.recordStore.clear();
            this.save();
        }

        this.recordStore.close();
    }

    public final void setOption(int option, boolean value) {
        // Options other than these four are ignored. The view distance and texture pack are not set here.
        if(option == SettingKeys.MUSIC) {
            this.musicEnabled = value;
        } else if(option == SettingKeys.SOUND) {
            this.soundEnabled = value;
        } else if(option == SettingKeys.VIBRATE) {
            this.vibrateEnabled = value;
        } else if(option == SettingKeys.SMOOTH_LIGHTING) {
            this.smoothLighting = value;
        }

    }

    public final void load() {
        this.recordStore = SettingsRecord.open("teltelio_settings", false);
        // Record 1 holds, in the order save writes them: root path, texture pack, music, sound,
        // view distance, vibrate and smooth lighting. Read order must match.
        DataInputStream stream = this.recordStore.openInput(1);

        try {
            // For a valid root, the WorldPaths constructor also creates the game's folders.
            this.paths = new WorldPaths(this.game, stream.readUTF());
            // An invalid root path opens the storage-root screen, but loading still reads the
            // remaining fields.
            if(!this.paths.isValid()) {
                this.game.setScreen(new StorageRootScreen((Screen)null));
            }

            this.texturePack = stream.readUTF();
            this.musicEnabled = stream.readBoolean();
            this.soundEnabled = stream.readBoolean();
            this.viewDistance = stream.readInt();
            this.vibrateEnabled = stream.readBoolean();
            this.smoothLighting = stream.readBoolean();
        } catch (IOException e) {
            // IO failures surface as the unchecked GameException, with the store closed.
            this.recordStore.close();
            throw new GameException("Can't load settings!", e);
        }

        try {
            stream.close();
        } catch (IOException e) {
            // A failure to close the stream is wrapped without a message.
            throw new GameException(e);
        }

        this.recordStore.close();
    }

    public final void save() {
        this.recordStore = SettingsRecord.open("teltelio_settings", false);
        // The fields are serialized into memory first and then stored as a single record.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);

        try {
            // getRootPath returns the root only when it is valid.
            output.writeUTF(this.paths.getRootPath());
            output.writeUTF(this.texturePack);
            output.writeBoolean(this.musicEnabled);
            output.writeBoolean(this.soundEnabled);
            output.writeInt(this.viewDistance);
            output.writeBoolean(this.vibrateEnabled);
            output.writeBoolean(this.smoothLighting);
        } catch (IOException e) {
            throw new GameException("Can't save settings!", e);
        }

        // Written under record 1, the same id that load reads.
        this.recordStore.write(1, bytes);
        this.recordStore.close();
    }

    public final WorldPaths getPaths() {
        return this.paths;
    }

    public final void setPaths(WorldPaths paths) {
        this.paths = paths;
    }
}
