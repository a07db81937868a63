package d5;

/**
 * Stand-in for datatransport's Uploader: c = its eventStore, i = its clientHealthMetricsStore.
 */
public class l_2 {
    public final e5.d c;
    public final e5.ClientHealthMetricsStore i = new e5.ClientHealthMetricsStore();

    public l_2(e5.d eventStore) {
        this.c = eventStore;
    }
}
