package crashreports;

/**
 * Stand-in for Crashlytics' SessionReportingCoordinator (no member is called).
 */
public class ReportCoordinator {
}
