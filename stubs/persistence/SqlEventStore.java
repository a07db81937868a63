package persistence;

/**
 * Stand-in for datatransport's SQLiteEventStore under the name some callers use (e5.p_2 is the
 * same): CursorFunction = its Function, PROTO_ENCODING = PROTOBUF_ENCODING.
 */
public class SqlEventStore {
    public static final runtime.EncodingFormat PROTO_ENCODING = e5.p_2.p;

    /** SQLiteEventStore.Function. */
    public interface CursorFunction extends e5.p_2.a_2 {
    }
}
