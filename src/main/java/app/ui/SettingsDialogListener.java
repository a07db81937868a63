/*
 * Button handler for a PowerFragment dialog. The OK button records isOutside in preferences and
 * opens the system app details screen for this package with request code 200. Both OK and the
 * cross button then dismiss the dialog.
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
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogListener implements DialogButtonListener {
    public final PowerFragment owner;

    public SettingsDialogListener(PowerFragment powerFragment) {
        this.owner = powerFragment;
    }

    @Override
    public final void onButtonClick(Dialog dialog, View paramView) {
        Intrinsics.checkNotNullParameter(paramView, "view");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        PowerFragment fragment = this.owner;
        switch (paramView.getId()) {
            case R.id.btn_ok_pdf:
                Context context = fragment.requireContext();
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(context);
                    PrefsHelper.instance = prefs;
                }
                // isOutside is set before the app hands over to the settings screen.
                prefs.putBoolean("isOutside", true);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // With no activity, the package part of the URI is null.
                intent.setData(Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null));
                fragment.startActivityForResult(intent, 200, null);
            // The OK case has no break, so it falls into this case and reaches dismiss; any other
            // id returns and leaves the dialog open.
            case R.id.iv_cross:
                break;
            default:
                return;
        }
        dialog.dismiss();
    }
}
