/*
 * Ignores every handler it is given.
 */
package breadcrumbs;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

/**
 * Stand-in for Crashlytics' DisabledBreadcrumbSource: takes no listener.
 */
public class InactiveBreadcrumbFeed implements BreadcrumbFeed {
    @Override
    public void registerListener(BreadcrumbHandler receiver) {
    }
}
