package runtime;

/**
 * Stand-in for datatransport's Encoding under the name some callers use (t4.b_2 is one).
 */
public class EncodingFormat {
    public final String name;

    public EncodingFormat(String name) {
        this.name = name;
    }
}
