/*
 * A single method that registers a listener.
 */
package breadcrumbs;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

/**
 * Stand-in for Crashlytics' BreadcrumbSource: registerListener = registerBreadcrumbHandler.
 */
public interface BreadcrumbFeed {
    void registerListener(BreadcrumbHandler receiver);
}
