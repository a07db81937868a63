package persistence;

/**
 * Stand-in for datatransport's EventStore under the name some callers use (e5.d is the same):
 * cleanUp.
 */
public interface EventStoreCleaner {
    int cleanUp();
}
