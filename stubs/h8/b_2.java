package h8;

/**
 * Stand-in for Firebase's AnalyticsConnector.AnalyticsConnectorHandle (a registered listener).
 */
public interface b_2 {
}
