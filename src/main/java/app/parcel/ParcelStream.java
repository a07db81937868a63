/*
 * Reads and writes keyed sections of an Android Parcel, each starting with an int length and an
 * int key. When writing, beginSection closes the open section through addSection and leaves a zero
 * placeholder that addSection later fills in, so the last section needs its own addSection call.
 * When reading, seekKey hops from header to header between position and end. copy makes a child
 * stream over the same Parcel that shares the caches and has a deeper prefix.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class ParcelStream extends ParcelBase {
    public final int end;
    public final Parcel parcel;
    /**
     * Header offset of each section, by key; a repeated key replaces the earlier offset.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final String prefix;
    public final int start;
    public int entryKey = -1;
    public int position;
    /**
     * -1 means no section is open, so addSection writes nothing.
     */
    public int sectionKey = -1;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelStream(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> reads,
                         ArrayMap<String, Method> writes, ArrayMap<String, Class> classes) {
        super(reads, writes, classes);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        position = start;
        this.prefix = prefix;
    }

    // Writes the length of the section that is still open into its header.
    public final void addSection() {
        int key = sectionKey;

        if (key >= 0) {
            // The length includes the 8-byte header. A section begun at 100 with one int of
            // payload ends at 112, so 12 is written at 100 and the write position is then
            // restored.
            int offset = offsets.get(key);
            int current = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(current - offset);
            parcel.setDataPosition(current);
        }

    }

    @Override
    public final void beginSection(int key) {
        addSection();
        sectionKey = key;
        // The offset is taken before the placeholder is written, so addSection overwrites the
        // placeholder and not the key.
        offsets.put(key, parcel.dataPosition());
        writeInt(0x00000000);
        writeInt(key);
    }

    @Override
    public final ParcelStream copy() {
        // After seekKey, position is the end of the section just found, so the child stops there;
        // before any seek it keeps this stream's end.
        return new ParcelStream(parcel, parcel.dataPosition(), position == start ? end : position,
                prefix + "  ", readCache, writeCache, parcelizerCache);
    }

    @Override
    public final boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        // -1 marks null. Parcel.writeByteArray stores its own length as well, and
        // Parcel.readByteArray checks that length against this buffer's size.
        int length = parcel.readInt();
        if (length < 0) return null;
        byte[] data = new byte[length];
        parcel.readByteArray(data);
        return data;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Walks the section headers until the wanted key is reached or passed.
    @Override
    public final boolean seekKey(int key) {

        while (true) {
            if (position >= end) return entryKey == key;
            if (entryKey == key) return true;

            // Keys are compared as decimal text, so sections must be written in that order (1, 10,
            // 2). For example, at entryKey 10 a search for 2 goes on, while a search for 1 stops.
            if (String.valueOf(entryKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            // After the header is read, the Parcel sits at the section's payload.
            parcel.setDataPosition(position);
            int length = parcel.readInt();
            entryKey = parcel.readInt();
            position += length;
        }

    }


    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return parcel.readString();
    }


    @Override
    public final void writeBoolean(boolean bool) {
        parcel.writeInt(bool ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] array) {

        if (array != null) {
            parcel.writeInt(array.length);
            parcel.writeByteArray(array);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeCharSequence(CharSequence chars) {
        TextUtils.writeToParcel(chars, parcel, 0);
    }

    @Override
    public final void writeInt(int paramInt) {
        parcel.writeInt(paramInt);
    }


    @Override
    public final void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String string) {
        parcel.writeString(string);
    }
}
