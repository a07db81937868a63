/*
 * Deferred step for a SimpleCloudScanFragment that shows its interstitial ad with a finish
 * message. Kind 0 passes the process-finished text and any other kind the uninstall-completed
 * text. Nothing is shown once the fragment has no context, since getString needs one.
 */
package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessResultRunnable implements Runnable {

    public final SimpleCloudScanFragment owner;
    // 0 reports a finished process, anything else a finished uninstall
    public final int kind;


    public ProcessResultRunnable(SimpleCloudScanFragment source, int i) {
        kind = i;
        this.owner = source;
    }

    private void showProcessFinished() {
        SimpleCloudScanFragment fragment = this.owner;
        String comeFrom = SimpleCloudScanFragment.comeFrom;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getContext() != null) {
            String message = fragment.getString(R.string.ProcessFinished);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ProcessFinished)");
            fragment.showInterstitialAd(message);
        }
    }

    private void showUninstallCompleted() {
        SimpleCloudScanFragment fragment = this.owner;
        if (fragment.getContext() != null) {
            String message = fragment.getString(R.string.uninstall_completed);
            // Same flow as showProcessFinished; only the string resource differs.
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.uninstall_completed)");
            fragment.showInterstitialAd(message);
        }
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                showProcessFinished();
                return;
            default:
                showUninstallCompleted();
        }
    }

}
