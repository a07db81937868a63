package reportsender;

/**
 * Stand-in for Crashlytics' DataTransportCrashlyticsReportSender: TRANSFORM = its report-to-bytes
 * transform (nothing is sent here).
 */
public class TransportReportSender {
    public static final Object TRANSFORM = new Object();
}
