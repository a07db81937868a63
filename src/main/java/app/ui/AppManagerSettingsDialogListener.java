/*
 * Handles clicks in a dialog shown by AppManagerFragment. The OK path builds a system app-details
 * intent for this package, sets "isOutside" in the shared PrefsHelper when the fragment has a
 * Context, and starts settings with request code 200 so the fragment's result handling can
 * recognise the return. Both handled buttons end by dismissing the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import binding.BindingHelper;
import dialogs.DialogButtonListener;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * btn_ok_pdf opens this app's details page in system settings, and iv_cross only closes the
 * dialog. Any other view id returns and leaves the dialog open.
 */
public final class AppManagerSettingsDialogListener implements DialogButtonListener {
    public final Activity activity;
    public final AppManagerFragment owner;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        // The id comes from BindingHelper.getViewId, given the view and dialog with their
        // parameter names.
        int id = BindingHelper.getViewId(view, "view", dialog, "dialog");
        if (id != R.id.btn_ok_pdf) {
            if (id != R.id.iv_cross) {
                return;
            }
        } else {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package name comes from the stored activity, so the intent is built even when
            // the fragment has no Context.
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            Context context = this.owner.getContext();
            if (context != null) {
                PrefsHelper prefsHelper = PrefsHelper.instance;
                // Created on first use and kept in PrefsHelper.instance for later callers.
                if (prefsHelper == null) {
                    prefsHelper = new PrefsHelper(context);
                    PrefsHelper.instance = prefsHelper;
                }
                // Set before g0 leaves for settings, and only when u() gives a Context; g0 runs
                // either way.
                prefsHelper.putBoolean("isOutside", true);
            }
            // Request code 200 is what the fragment's result handling sees when the user returns
            // from settings.
            this.owner.startActivityForResult(intent, 200, null);
        }
        // Reached by both OK and the cross, after the settings screen has been started on the OK
        // path.
        dialog.dismiss();
    }

    public AppManagerSettingsDialogListener(androidx.fragment.app.FragmentActivity activity, AppManagerFragment owner) {
        this.activity = activity;
        this.owner = owner;
    }
}
