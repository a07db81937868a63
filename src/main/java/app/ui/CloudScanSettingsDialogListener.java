/*
 * Reacts to the two buttons of a dialog on the cloud scan screen. The OK button stores isOutside
 * in PrefsHelper and then opens the system app-details page for this package. OK and the close
 * icon both dismiss the dialog, and any other view leaves it open.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import binding.BindingHelper;
import dialogs.DialogButtonListener;
import app.prefs.PrefsHelper;

/**
 * Handles the buttons of the dialog that opens this app's system details page.
 */
public final class CloudScanSettingsDialogListener implements DialogButtonListener {
    public final Activity activity;
    public final SimpleCloudScanFragment host;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        // getViewId supplies the id of the clicked view, which the branches below compare.
        int j = BindingHelper.getViewId(view, "view", dialog, "dialog");
        // isOutside is stored before the settings screen opens. The result comes back with request
        // code 200.
        if (j == R.id.btn_ok_pdf) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package URI with this app's own package name selects its details page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            Context context = host.requireContext();
            PrefsHelper instance = PrefsHelper.instance;
            // PrefsHelper is created lazily and kept in its static instance, so later callers
            // reuse the same object.
            if (instance == null) {
                instance = new PrefsHelper(context);
                PrefsHelper.instance = instance;
            }
            instance.putBoolean("isOutside", true);
            host.startActivityForResult(intent, 200, null);
        } else if (j != R.id.iv_cross) {
            return;
        }
        dialog.dismiss();
    }

    public CloudScanSettingsDialogListener(FragmentActivity fragmentActivity, SimpleCloudScanFragment simpleCloudScanFragment) {
        this.activity = fragmentActivity;
        this.host = simpleCloudScanFragment;
    }
}
