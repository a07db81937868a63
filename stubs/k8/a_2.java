package k8;

import java.util.ArrayList;

/**
 * Stand-in for Crashlytics' AnalyticsDeferredProxy: a = analyticsEventLogger, b = breadcrumbSource,
 * c = the breadcrumb handlers waiting for a source.
 */
public class a_2 {
    public analytics.EventLogSink a;
    public breadcrumbs.BreadcrumbFeed b = new breadcrumbs.InactiveBreadcrumbFeed();
    public final ArrayList<n8.a_2> c = new ArrayList<>();
}
