package com.google.firebase.crashlytics.internal.breadcrumbs;

/**
 * Stand-in for Crashlytics' BreadcrumbHandler: handleBreadcrumb.
 */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
