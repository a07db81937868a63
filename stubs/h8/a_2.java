package h8;

/**
 * Stand-in for Firebase's AnalyticsConnector
 * (com.google.firebase.analytics.connector.AnalyticsConnector): g = registerAnalyticsConnectorListener
 * (origin, listener); a null handle means not registered.
 */
public interface a_2 {
    b_2 g(String origin, Object listener);
}
