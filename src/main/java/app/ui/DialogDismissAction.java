package app.ui;

import android.app.Dialog;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class DialogDismissAction extends pa.h_2 implements oa.a_2 {
    public final SimpleCloudScanFragment owner;
    public final Dialog dialog;
    public final androidx.fragment.app.t_2 activity;

    public DialogDismissAction(SimpleCloudScanFragment simpleCloudScanFragment, Dialog dialog, androidx.fragment.app.t_2 hostActivity) {
        super(0);
        this.owner = simpleCloudScanFragment;
        this.dialog = dialog;
        this.activity = hostActivity;
    }

    @Override
    public final Object a() {
        // Pending handler callbacks are dropped first, so none of them runs after the dialog
        // closes.
        this.owner.handler.removeCallbacksAndMessages(null);
        this.dialog.dismiss();
        wa.a1_2 uninstallJob = this.owner.uninstallJob;
        if (uninstallJob != null) {
            uninstallJob.E(null);
        }
        AppUtils.applyStatusBarColor(R.color.blue, this.activity);
        // The flag is set before the G() check, so it holds even when nothing follows.
        this.owner.isReturningHome = true;
        androidx.fragment.app.f0_2 manager = this.activity.A();
        SimpleCloudScanFragment simpleCloudScanFragment = this.owner;
        // Only when G() is above zero is the status-bar callback notified and FragmentUpdateAction
        // queued through runAfterAd.
        if (manager.G() > 0) {
            oa.p_2 statusCallback = AppUtils.statusBarCallback;
            if (statusCallback != null) {
                // A null statusBarCallback is simply skipped.
                statusCallback.d(Boolean.TRUE, "StatusBarChange");
            }
            simpleCloudScanFragment.runAfterAd(new FragmentUpdateAction(manager));
        }
        return ga.h_2.a;
    }
}
