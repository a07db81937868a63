package breadcrumbs;

/**
 * Stand-in for Crashlytics' BreadcrumbSource: registerListener = registerBreadcrumbHandler.
 */
public interface BreadcrumbFeed {
    void registerListener(BreadcrumbReceiver receiver);
}
