/*
 * Adds an event per row from its id and transport name; returns null.
 */
package app.tasks;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for datatransport's SQLiteEventStore lambda that reads event rows (id, transport name)
 * into persisted events of one transport context (loadEvents).
 */
public final class CursorCallback implements e5.p_2.a_2 {
    private final e5.p_2 store;
    private final List<e5.i_2> events;
    private final w4.s_2 context;
    private final int kind;

    public CursorCallback(e5.p_2 store, List<e5.i_2> events, w4.s_2 context, int kind) {
        this.store = store;
        this.events = events;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            events.add(new e5.b_2(cursor.getLong(0), context, new w4.EventInternal(cursor.getString(1), new HashMap<String, String>())));
        }
        return null;
    }
}
