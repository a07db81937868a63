/*
 * Adds every handler to a list, while Crashlytics keeps only the latest handler.
 */
package o1;

import java.util.ArrayList;
import java.util.List;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

/**
 * Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver: e = registerBreadcrumbHandler; each
 * handler is kept.
 */
public class u_2 implements breadcrumbs.BreadcrumbFeed {
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public void e(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void registerListener(BreadcrumbHandler receiver) {
        if (receiver != null) {
            e(receiver);
        }
    }
}
