package breadcrumbs;

/**
 * Stand-in for Crashlytics' BreadcrumbSource: registerListener = registerBreadcrumbHandler.
 */
public interface BreadcrumbFeed {
    void registerListener(n8.a_2 receiver);
}
