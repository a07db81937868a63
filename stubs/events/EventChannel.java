package events;

/**
 * Stand-in for a Firebase-internal event channel (only its Listener is used).
 */
public class EventChannel {
    /** A listener for the channel's signals. */
    public interface Listener {
        void onEvent(signals.Signal signal);
    }
}
