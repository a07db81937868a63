package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import pa.g_2;

/**
 * Shows an interstitial with a finishing message chosen by kind.
 */
public final class ProcessResultRunnable implements Runnable {

    public final CleanerFragment owner;
    // 0 reports a finished process, anything else a finished uninstall
    public final int kind;


    public ProcessResultRunnable(CleanerFragment source, int i) {
        kind = i;
        this.owner = source;
    }

    private void showProcessFinished() {
        CleanerFragment fragment = this.owner;
        String comeFrom = CleanerFragment.comeFrom;
        g_2.f(fragment, "this$0");
        // Skipped when u() is null, so a detached fragment shows nothing.
        if (fragment.u() != null) {
            String message = fragment.y(R.string.ProcessFinished);
            g_2.e(message, "getString(R.string.ProcessFinished)");
            fragment.showInterstitialAd(message);
        }
    }

    private void showUninstallCompleted() {
        CleanerFragment fragment = this.owner;
        // The same guard as the process message. Only the string resource differs.
        if (fragment.u() != null) {
            String message = fragment.y(R.string.uninstall_completed);
            g_2.e(message, "getString(R.string.uninstall_completed)");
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
