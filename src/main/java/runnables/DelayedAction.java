/*
 * Runnable that, once the activity's fragment manager can take transactions, reports the change
 * through AppUtils.onBoolStringResult, dismisses both dialogs and pops the top back stack entry.
 * While the state is saved, it reposts itself on the main looper, so it may run many times before
 * it acts once.
 */
package runnables;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.tallalia.utils.AppUtils;
import app.ui.JunkScanFragment;
import kotlin.jvm.functions.Function2;

/**
 * Follow-up of the junk scan's storage dialog (StorageDialogListener, kind 2): once the fragment
 * manager allows it (retried every 10 ms), reports the status bar change, closes the stop dialog
 * and the storage dialog and leaves the screen.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final JunkScanFragment fragment;
    public final Dialog dialog;

    public DelayedAction(int kind, JunkScanFragment fragment, Dialog dialog) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached ends the chain, with no retry.
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Popping the back stack after the state is saved would throw, so the same instance is
        // posted again every 10 ms until the state is restored.
        if (manager.isStateSaved()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this, 10L);
            return;
        }
        // With an empty back stack, nothing is reported or dismissed.
        if (manager.getBackStackEntryCount() > 0) {
            Function2 callback = AppUtils.onBoolStringResult;
            if (callback != null) {
                callback.invoke(Boolean.TRUE, "StatusBarChange");
            }
            if (fragment.stopDialog != null) {
                fragment.stopDialog.dismiss();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            manager.popBackStack();
        }
    }
}
