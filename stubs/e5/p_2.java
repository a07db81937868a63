package e5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for datatransport's SQLiteEventStore: n = its config, p = PROTOBUF_ENCODING,
 * u = getTransportContextId (null: no stored context here), z = tryWithCursor, a_2 = its
 * Function, b_2 = its Metadata (a = key, b = value).
 */
public class p_2 {
    public static final t4.b_2 p = new t4.b_2("proto");

    public final EventStoreConfig n = new EventStoreConfig();

    /** SQLiteEventStore.Function: apply. */
    public interface a_2 {
        Object apply(Object input);
    }

    /** SQLiteEventStore.Metadata. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String key, String value) {
            this.a = key;
            this.b = value;
        }
    }

    public static Long u(SQLiteDatabase database, w4.s_2 context) {
        // Always null in this stub, and the database is never read; SQLiteEventStore looks the
        // context's id up in its tables.
        return null;
    }

    public static Object z(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
