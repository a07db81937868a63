package t4;

/**
 * Stand-in for datatransport's Encoding (com.google.android.datatransport.Encoding): the name of a
 * payload encoding (runtime.EncodingFormat is its second name).
 */
public class b_2 extends runtime.EncodingFormat {
    public b_2(String name) {
        super(name);
    }
}
