/*
 * Handles clicks in a dialog shown by AutoPowerSavingFragment. OK, while the fragment is attached,
 * sets "isOutside" in the shared PrefsHelper and starts the system app-details screen for this
 * package with request code 210, then dismisses. The cross only dismisses. Unlike the App Manager
 * listener, it reads the view id directly and makes the whole OK path, including the dismissal,
 * depend on the fragment having a Context.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import dialogs.DialogButtonListener;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsHelper;

/**
 * Handles the permission dialog buttons for AutoPowerSavingFragment.
 */
public final class AutoPowerSavingBluetoothDialogListener implements DialogButtonListener {
    public final AutoPowerSavingFragment owner;

    public AutoPowerSavingBluetoothDialogListener(AutoPowerSavingFragment autoPowerSavingFragment) {
        this.owner = autoPowerSavingFragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, View view) {
        // A null dialog or view stops here with an exception that names the parameter, before any
        // id is read.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(view, "view");
        int id2 = view.getId();
        // Only btn_ok_pdf and iv_cross close the dialog; any other view returns and leaves it
        // open.
        if (id2 != R.id.btn_ok_pdf) {
            if (id2 != R.id.iv_cross) {
                return;
            }
        } else {
            Context context = this.owner.getContext();
            // When the fragment is detached, OK returns early: no flag, no settings screen, and
            // the dialog stays open.
            if (context == null) {
                return;
            }
            AutoPowerSavingFragment autoPowerSavingFragment = this.owner;
            PrefsHelper prefsHelper = PrefsHelper.instance;
            // Creates the shared PrefsHelper on first use, so later readers see the same instance.
            if (prefsHelper == null) {
                prefsHelper = new PrefsHelper(context);
                PrefsHelper.instance = prefsHelper;
            }
            // The flag is set before leaving the app for the system app-details screen.
            prefsHelper.putBoolean("isOutside", true);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Activity activity = autoPowerSavingFragment.getActivity();
            // The package name comes from the fragment's activity, giving the "package:" URI the
            // details screen expects.
            intent.setData(Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null));
            // Request code 210 identifies this return in the fragment's result handling.
            autoPowerSavingFragment.startActivityForResult(intent, 210, null);
        }
        // Reached by the cross and by OK once settings has been started; the early returns above
        // skip it.
        dialog.dismiss();
    }
}
