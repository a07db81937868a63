/*
 * Runs one of two deferred actions on a SimpleCloudScanFragment, picked by the type given at
 * construction. Type 0 opens a confirmation dialog for uninstalling the queued apps or, when the
 * queue is empty, hides the loading view and shows a toast. Any other type shows an interstitial
 * with the process-finished text. Both paths first check that the fragment still has a context, so
 * a run that arrives after the fragment detaches has no effect.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class AppActionRunnable implements Runnable {
    /**
     * Selects the action in run: 0 gives the uninstall prompt, and every other value gives the
     * finish interstitial.
     */
    public final int type;
    public final SimpleCloudScanFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                SimpleCloudScanFragment simpleCloudScanFragment = this.fragment;
                String tag = SimpleCloudScanFragment.comeFrom;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleCloudScanFragment, "this$0");
                Context context = simpleCloudScanFragment.getContext();
                if (context != null) {
                    // An empty queue skips the dialog and instead reports that nothing was
                    // selected.
                    if (simpleCloudScanFragment.uninstallQueue.size() != 0) {
                        // uninstallOffset is reset to 0 each time a new confirmation is prepared,
                        // before the dialog exists.
                        simpleCloudScanFragment.uninstallOffset = 0;
                        FragmentActivity activity = simpleCloudScanFragment.getActivity();
                        if (activity != null) {
                            String title = simpleCloudScanFragment.getString(R.string.uninstall_selected);
                            String heading = simpleCloudScanFragment.getString(R.string.Uninstall_Selected_Apps);
                            // The message leads with the queue size. For example, three queued
                            // apps give "3 " followed by the selected-apps-will-be-removed text.
                            String message = simpleCloudScanFragment.uninstallQueue.size() + " " + simpleCloudScanFragment.getString(R.string.selectedappsWillRemovedFromDevice);
                            String positiveText = simpleCloudScanFragment.getString(R.string.uninstall);
                            simpleCloudScanFragment.getString(R.string.cancel);
                            // The dialog is kept in stopDialog, and its button handling goes to a
                            // SingleUninstallListener built from this fragment and the same
                            // activity.
                            simpleCloudScanFragment.stopDialog = AppUtils.createSimplePermissionDialog(activity, title, heading, message, 3, positiveText, null, new SingleUninstallListener(simpleCloudScanFragment, activity));
                            break;
                        }
                    } else {
                        // Hides the loading view (8 is View.GONE) because no uninstall will run.
                        simpleCloudScanFragment.getBinding().loadingView.setVisibility(8);
                        Toast.makeText(context, R.string.no_app_selected, 0).show();
                        break;
                    }
                }
                break;
            }
            default: {
                SimpleCloudScanFragment simpleCloudScanFragment2 = this.fragment;
                // The interstitial is shown only while a context exists, because getString on a
                // detached fragment would throw.
                if (simpleCloudScanFragment2.getContext() != null) {
                    String finishedText = simpleCloudScanFragment2.getString(R.string.ProcessFinished);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(finishedText, "getString(R.string.ProcessFinished)");
                    simpleCloudScanFragment2.showInterstitialAd(finishedText);
                    break;
                }
                break;
            }
        }
    }

    public AppActionRunnable(SimpleCloudScanFragment simpleCloudScanFragment, int i) {
        this.type = i;
        this.fragment = simpleCloudScanFragment;
    }
}
