package h3;

/**
 * Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger: logs Crashlytics-origin events
 * through an AnalyticsConnector (h8.a_2).
 */
public class a_2 {
    public final h8.a_2 connector;

    public a_2(h8.a_2 connector) {
        this.connector = connector;
    }
}
