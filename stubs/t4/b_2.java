package t4;

/**
 * Stand-in for datatransport's Encoding (com.google.android.datatransport.Encoding): the name of a
 * payload encoding.
 */
public class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
