package g9;

/**
 * Stand-in for firebase-components' Deferred (com.google.firebase.inject.Deferred), not in this
 * build: a_3 = DeferredHandler (a = handle).
 */
public interface a_2 {
    /** Deferred.DeferredHandler: a = handle(Provider). */
    interface a_3 {
        void a(b_2 provider);

        /** The same as a, under its real name. */
        default void handle(b_2 provider) {
            a(provider);
        }
    }
}
