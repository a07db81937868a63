package k8;

/**
 * Stand-in for Crashlytics' CrashlyticsAnalyticsListener: a = the Crashlytics-origin event
 * receiver, b = the breadcrumb event receiver.
 */
public class b_2 {
    public analytics.EventLogSink a;
    public o1.u_2 b;
}
