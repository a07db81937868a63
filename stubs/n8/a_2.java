package n8;

/**
 * Stand-in for Crashlytics' BreadcrumbHandler
 * (com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler): a = handleBreadcrumb.
 */
public interface a_2 extends breadcrumbs.BreadcrumbReceiver {
    void a(String breadcrumb);
}
