package events;

/**
 * Stand-in for firebase-components' Event (com.google.firebase.events.Event), not in this build:
 * a payload of one type.
 */
public class Event {
    public final Class<?> type;
    public final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
