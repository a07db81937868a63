/*
 * Leaves the junk scan screen. invoke notifies the shared status bar listener and then pops the
 * host's back stack. JunkScanFragment.handleBack runs it directly, or runs it from the stop dialog
 * after cancelling the scan job.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.tallalia.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that reports a status bar change and then leaves the junk-scan screen.
 */
public final class JunkScanExitAction extends Lambda implements Function0 {
    public final JunkScanFragment owner;

    @Override
    public final Object invoke() {
        // A null listener skips the notice, but the pop still happens.
        Function2 statusBarCallback = AppUtils.onBoolStringResult;
        if (statusBarCallback != null) {
            // The callback gets true and the "StatusBarChange" tag before the back stack is
            // popped.
            statusBarCallback.invoke(Boolean.TRUE, "StatusBarChange");
        }
        JunkScanFragment junkScanFragment = owner;
        FragmentActivity activity = junkScanFragment.getActivity();
        // If the fragment is already detached, nothing is popped.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }

    public JunkScanExitAction(JunkScanFragment junkScanFragment) {
        // Arity 0 means no arguments.
        super(0);
        this.owner = junkScanFragment;
    }
}
