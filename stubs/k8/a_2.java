package k8;

import java.util.ArrayList;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

/**
 * Stand-in for Crashlytics' AnalyticsDeferredProxy: a = analyticsEventLogger, b = breadcrumbSource,
 * c = the breadcrumb handlers waiting for a source.
 */
public class a_2 {
    public analytics.EventLogSink a;
    public breadcrumbs.BreadcrumbFeed b = new breadcrumbs.InactiveBreadcrumbFeed();
    public final ArrayList<BreadcrumbHandler> c = new ArrayList<>();
}
