// Stands in for androidx.versionedparcelable.VersionedParcel, whose member names differ from the ones the merged
// ParcelStream (its VersionedParcelParcel) uses: the three caches and the read/write methods it overrides.
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Holds only the three caches and abstract members, while VersionedParcel also has concrete
 * field-id overloads and versioned-parcelable reading built on them.
 */
public abstract class ParcelBase {
    protected final ArrayMap<String, Method> readCache;
    protected final ArrayMap<String, Method> writeCache;
    protected final ArrayMap<String, Class> parcelizerCache;

    public ParcelBase(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                      ArrayMap<String, Class> parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract void beginSection(int key);

    public abstract ParcelBase copy();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract boolean seekKey(int key);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] array);

    public abstract void writeCharSequence(CharSequence chars);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String string);
}
