/*
 * Deferred action for an AppManagerFragment. Depending on kind, it either opens a confirmation
 * dialog for uninstalling the fragment's selected apps or shows the fragment's interstitial ad,
 * and neither does anything once the fragment has no context.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class ActionRunnable implements Runnable {

    // 0 asks to uninstall the selected apps, anything else shows the ad
    public final int kind;

    public final AppManagerFragment owner;


    public ActionRunnable(AppManagerFragment fragment, int i) {
        kind = i;
        owner = fragment;

    }

    private void showUninstallDialog() {
        AppManagerFragment fragment = this.owner;
        int i = AppManagerFragment.DEFAULT_MODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Without a context or an activity, the method returns and the UI is left unchanged.
        if (fragment.getContext() != null) {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // The message starts with the count: 4 selected apps give "4 ", then the string,
                // then a trailing space. The dialog is kept in fragment.dialog and its buttons go
                // to BatchUninstallListener.
                if (fragment.selectedApps.size() != 0) {
                    fragment.getBinding().loadingView.setVisibility(View.GONE);
                    fragment.dialog = AppUtils.createSimplePermissionDialog(activity, fragment.getString(R.string.uninstall_selected),
                             fragment.getString(R.string.Uninstall_Selected_Apps), fragment.selectedApps.size() + " " + fragment.getString(R.string.selectedappsWillRemovedFromDevice) + " ", 3,
                             fragment.getString(R.string.uninstall),fragment.getString(R.string.cancel),
                            new BatchUninstallListener(fragment, activity));
                    return;
                }
                // When nothing is selected, the progress layout is hidden and a short toast tells
                // the user.
                fragment.getBinding().progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.no_app_selected, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    private void showAdIfAttached() {
        AppManagerFragment fragment = this.owner;
        if (fragment.getContext() != null) {
            fragment.showInterstitialAd();
        }
    }


    @Override
    public final void run() {

        switch (kind) {
            case 0:
                showUninstallDialog();
                return;
            default:
                showAdIfAttached();
        }


    }

}
