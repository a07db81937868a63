package events;

/**
 * Stand-in for firebase-components' EventHandler (com.google.firebase.events.EventHandler), not in
 * this build: handle.
 */
public interface EventListener<T> {
    void handle(T event);
}
