package breadcrumbs;

/**
 * Stand-in for Crashlytics' BreadcrumbHandler under the name some callers use (n8.a_2 is one).
 */
public interface BreadcrumbReceiver {
}
