/*
 * Handles the two buttons of a dialog shown from BatteryInfoFragment. The OK button opens this
 * app's system application-details settings page, and the cross only closes the dialog. Any other
 * view is ignored and leaves the dialog open. Before opening settings, the OK path stores
 * isOutside = true and launches the screen for result with request code 200, which comes back to
 * the fragment.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dialogs.DialogButtonListener;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class SettingsDialogClickListener implements DialogButtonListener {
    public final Activity activity;
    public final BatteryInfoFragment fragment;

    @Override // DialogButtonListener
    public final void onButtonClick(Dialog dialog, View view) {
        int viewId = binding.BindingHelper.getViewId(view, "view", dialog, "dialog");
        if (viewId != R.id.btn_ok_pdf) {
            if (viewId != R.id.iv_cross) {
                return;
            }
        } else {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            Context context = this.fragment.getContext();
            if (context != null) {
                PrefsHelper prefsHelper = PrefsHelper.instance;
                if (prefsHelper == null) {
                    prefsHelper = new PrefsHelper(context);
                    PrefsHelper.instance = prefsHelper;
                }
                // The flag is written before launching, so it is already stored when the settings
                // screen opens.
                prefsHelper.putBoolean("isOutside", true);
            }
            this.fragment.startActivityForResult(intent, 200, null);
        }
        // Both handled buttons reach this line; the OK path dismisses the dialog only after
        // starting the settings screen.
        dialog.dismiss();
    }

    public SettingsDialogClickListener(FragmentActivity fragmentActivity, BatteryInfoFragment batteryInfoFragment) {
        this.activity = fragmentActivity;
        this.fragment = batteryInfoFragment;
    }
}
