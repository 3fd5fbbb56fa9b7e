/*
 * Holds one named RMS record store, reading records out as data streams and storing byte buffers
 * as records. The name is kept so clear can delete and reopen the same store.
 * RecordStoreExceptions become GameExceptions, except on close, where they are dropped.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * An RMS record store. Failures surface as GameException.
 */
public final class SettingsRecord {
    private final String name;
    private RecordStore store;

    private SettingsRecord(String name, RecordStore store) {
        this.name = name;
        this.store = store;
    }

    public static SettingsRecord open(String name, boolean create) {
        try {
            return new SettingsRecord(name, RecordStore.openRecordStore(name, create));
        } catch (RecordStoreException e) {
            throw new GameException("Can't open settings!", e);
        }
    }

    public final boolean exists() {
        try {
            // A freshly created store has no records, so this is false until the first write.
            return this.store.getNumRecords() > 0;
        } catch (RecordStoreException e) {
            throw new GameException(e);
        }
    }

    /**
     * Deletes the store and makes it anew, so the next record added is record 1.
     */
    public final void clear() {
        // The store is closed first, because RMS refuses to delete a store that is still open.
        this.close();

        try {
            RecordStore.deleteRecordStore(this.name);
            this.store = RecordStore.openRecordStore(this.name, true);
        } catch (RecordStoreException e) {
            throw new GameException(e);
        }
    }

    public final DataInputStream openInput(int id) {
        try {
            // getRecord throws InvalidRecordIDException, a RecordStoreException, for an id never
            // written, so that case also surfaces as "Can't load settings!".
            return new DataInputStream(new ByteArrayInputStream(this.store.getRecord(id)));
        } catch (RecordStoreException e) {
            throw new GameException("Can't load settings!", e);
        }
    }

    public final void write(int id, ByteArrayOutputStream bytes) {
        byte[] data = bytes.toByteArray();

        try {
            try {
                this.store.setRecord(id, data, 0, data.length);
            } catch (InvalidRecordIDException e) {
                this.store.addRecord(data, 0, data.length);
            }
        } catch (RecordStoreException e) {
            throw new GameException("Can't save settings!", e);
        }
    }

    public final void close() {
        try {
            this.store.closeRecordStore();
        } catch (RecordStoreException e) {
            // Already closed.
        }
    }
}
