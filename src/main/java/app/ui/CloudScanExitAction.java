/*
 * Leaves the cloud scan screen as a no-argument Kotlin callback. invoke sends the shared status
 * bar notice first and pops the back stack second, so the listener sees the change before the
 * fragment goes.
 */
package app.ui;

import app.tallalia.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Notifies the status-bar listener, then calls popBackStack() on the host activity's fragment manager.
 */
public final class CloudScanExitAction extends Lambda implements Function0 {
    public final SimpleCloudScanFragment host;

    @Override
    public final Object invoke() {
        // The static listener is copied to a local, so the null check and the call use the same
        // value.
        Function2 statusBarChange = AppUtils.onBoolStringResult;
        if (statusBarChange != null) {
            statusBarChange.invoke(Boolean.TRUE, "StatusBarChange");
        }
        androidx.fragment.app.FragmentActivity activity = this.host.getActivity();
        // Each step is skipped when its listener, activity or manager is null; Unit is returned in
        // every case.
        if (activity != null) {
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }

    public CloudScanExitAction(SimpleCloudScanFragment fragment) {
        // Arity 0 means the function takes no arguments.
        super(0);
        this.host = fragment;
    }
}
