package breadcrumbs;

/**
 * Stand-in for Crashlytics' DisabledBreadcrumbSource: takes no listener.
 */
public class InactiveBreadcrumbFeed implements BreadcrumbFeed {
    @Override
    public void registerListener(BreadcrumbReceiver receiver) {
    }
}
