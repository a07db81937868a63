package e5;

/**
 * Stand-in for datatransport's ClientHealthMetricsStore: l = resetClientMetrics (nothing is kept here).
 */
public class ClientHealthMetricsStore {
    public void l() {
    }
}
