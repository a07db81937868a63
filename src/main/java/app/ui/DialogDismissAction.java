/*
 * Ends the fragment's dialog flow: pending handler work is dropped, the dialog is closed, any
 * running uninstall job is cancelled, the status bar goes back to blue and isReturningHome is set.
 * If the back stack has entries, the global status callback is told and the top entry is popped
 * through runAfterAd.
 */
package app.ui;

import android.app.Dialog;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.Unit;

public final class DialogDismissAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final SimpleCloudScanFragment owner;
    public final Dialog dialog;
    public final androidx.fragment.app.FragmentActivity activity;

    public DialogDismissAction(SimpleCloudScanFragment simpleCloudScanFragment, Dialog dialog, androidx.fragment.app.FragmentActivity hostActivity) {
        super(0);
        this.owner = simpleCloudScanFragment;
        this.dialog = dialog;
        this.activity = hostActivity;
    }

    @Override
    public final Unit invoke() {
        // A null token removes every pending callback and message on this handler.
        this.owner.uiHandler.removeCallbacksAndMessages(null);
        this.dialog.dismiss();
        kotlinx.coroutines.Job uninstallJob = this.owner.uninstallJob;
        if (uninstallJob != null) {
            uninstallJob.cancel(null);
        }
        AppUtils.applyStatusBarColor(R.color.blue, this.activity);
        this.owner.isReturningHome = true;
        androidx.fragment.app.FragmentManager manager = this.activity.getSupportFragmentManager();
        SimpleCloudScanFragment simpleCloudScanFragment = this.owner;
        // With an empty back stack nothing is popped and the status callback is not called.
        if (manager.getBackStackEntryCount() > 0) {
            kotlin.jvm.functions.Function2 statusCallback = AppUtils.onBoolStringResult;
            if (statusCallback != null) {
                statusCallback.invoke(Boolean.TRUE, "StatusBarChange");
            }
            simpleCloudScanFragment.runAfterAd(new FragmentUpdateAction(manager));
        }
        return Unit.INSTANCE;
    }
}
