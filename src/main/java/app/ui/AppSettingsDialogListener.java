/*
 * Button handler for a dialog shown from ModeDetailFragment: the OK button opens this app's
 * details screen in system Settings, and the cross only closes the dialog. Clicks on any other
 * view return early and leave the dialog open.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialogs.DialogButtonListener;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class AppSettingsDialogListener implements DialogButtonListener {
    public final ModeDetailFragment fragment;

    public AppSettingsDialogListener(ModeDetailFragment modeDetailFragment) {
        this.fragment = modeDetailFragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        String packageName;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        int id = view.getId();
        // The cross id falls through this nested check straight to dismiss().
        if (id != R.id.btn_ok_pdf) {
            if (id != R.id.iv_cross) {
                return;
            }
        } else {
            Context context = this.fragment.requireContext();
            // PrefsHelper.instance is created from the context on first use and stored, so later
            // reads share it.
            PrefsHelper prefs = PrefsHelper.instance;
            if (prefs == null) {
                prefs = new PrefsHelper(context);
                PrefsHelper.instance = prefs;
            }
            prefs.putBoolean("isOutside", true);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Context activity = this.fragment.getActivity();
            if (activity != null) {
                packageName = activity.getPackageName();
            } else {
                packageName = null;
            }
            intent.setData(Uri.fromParts("package", packageName, null));
            // The result comes back to the fragment's result handler under request code 210, which
            // must match there.
            this.fragment.startActivityForResult(intent, 210, null);
        }
        // Both buttons reach this line, so the dialog also closes after the settings intent is
        // sent.
        dialog.dismiss();
    }
}
