package o1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver: e = registerBreadcrumbHandler; each
 * handler is kept.
 */
public class u_2 implements breadcrumbs.BreadcrumbFeed {
    public final List<n8.a_2> handlers = new ArrayList<>();

    public void e(n8.a_2 handler) {
        handlers.add(handler);
    }

    @Override
    public void registerListener(breadcrumbs.BreadcrumbReceiver receiver) {
        if (receiver instanceof n8.a_2) {
            e((n8.a_2) receiver);
        }
    }
}
