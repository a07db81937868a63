package signals;

/**
 * Stand-in for a Firebase-internal event hub (only its Handler is used).
 */
public class SignalHub {
    /** A handler of the hub's signals. */
    public interface Handler {
        void onEvent(Signal signal);
    }
}
