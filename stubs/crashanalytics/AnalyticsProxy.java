package crashanalytics;

import java.util.ArrayList;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

/**
 * Stand-in for Crashlytics' AnalyticsDeferredProxy under the name some callers use (k8.a_2 is the
 * same): breadcrumbFeed = breadcrumbSource, pendingReceivers = the handlers waiting for a source,
 * eventLogger = analyticsEventLogger.
 */
public class AnalyticsProxy {
    public breadcrumbs.BreadcrumbFeed breadcrumbFeed = new breadcrumbs.InactiveBreadcrumbFeed();
    public final ArrayList<BreadcrumbHandler> pendingReceivers = new ArrayList<>();
    public analytics.EventLogSink eventLogger;
}
