package e5;

/**
 * Stand-in for datatransport's EventStore
 * (com.google.android.datatransport.runtime.scheduling.persistence.EventStore): d = cleanUp
 * (the number of events removed), j = hasPendingEventsFor.
 */
public interface d {
    int d();

    boolean j(w4.s_2 context);
}
