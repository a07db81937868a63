/*
 * Handles the two buttons of a permission dialog shown from a battery-modes fragment. The OK
 * button opens this app's system App info page through the host fragment and then closes the
 * dialog. The cross button only closes it. Before leaving for settings, OK also sets the shared
 * "isOutside" preference flag to true.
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

public final class AppSettingsPermissionListener implements DialogButtonListener {
    public final Activity activity;
    public final BatteryModesFragment host;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        int j = BindingHelper.getViewId(view, "view", dialog, "dialog");
        // OK builds an explicit "package" URI from this activity's own package name, so settings
        // opens on this app's page, and the result returns to the host fragment with request code
        // 200.
        if (j == R.id.btn_ok_pdf) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            Context context = host.getContext();
            // The flag is written only while the host fragment is attached. The settings screen
            // still opens when it is not.
            if (context != null) {
                PrefsHelper instance = PrefsHelper.instance;
                if (instance == null) {
                    instance = new PrefsHelper(context);
                    PrefsHelper.instance = instance;
                }
                instance.putBoolean("isOutside", true);
            }
            host.startActivityForResult(intent, 200, null);
        } else if (j != R.id.iv_cross) {
            return;
        }
        dialog.dismiss();
    }

    public AppSettingsPermissionListener(FragmentActivity fragmentActivity, BatteryModesFragment batteryModesFragment) {
        this.activity = fragmentActivity;
        this.host = batteryModesFragment;
    }
}
