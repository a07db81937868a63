package w4;

/**
 * Stand-in for datatransport's TransportContext
 * (com.google.android.datatransport.runtime.TransportContext): the backend events go to.
 */
public class s_2 {
    public final String backendName;

    public s_2(String backendName) {
        this.backendName = backendName;
    }
}
