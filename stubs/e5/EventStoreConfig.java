package e5;

/**
 * Stand-in for datatransport's EventStoreConfig: c = getLoadBatchSize.
 */
public class EventStoreConfig {
    public int c() {
        // Always 200 in this stub; the library's config takes this value from its builder.
        return 200;
    }
}
