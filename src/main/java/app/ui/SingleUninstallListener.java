package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.anim.ScannedApp;
import app.dialog.DialogButtonListener;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Dialog handler that confirms uninstalling the apps selected on the scan screen.
 */
public final class SingleUninstallListener implements DialogButtonListener {
    public final androidx.fragment.app.t_2 activity;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        int buttonId = a6.b_2.j(view, "view", dialog, "dialog");
        if (buttonId != R.id.btn_ok_pdf) {
            if (buttonId == R.id.iv_cross || buttonId == R.id.tv_title) {
                fragment.getBinding().overlayView.setVisibility(8);
                dialog.dismiss();
            }
        } else {
            fragment.getBinding().overlayView.setVisibility(8);
            fragment.getBinding().actionButtonLayout.setVisibility(8);
            dialog.dismiss();
            fragment.getBinding().appListLayout.setVisibility(8);
            fragment.getBinding().headerLayout.setVisibility(8);
            fragment.getBinding().summaryLayout.setVisibility(8);
            fragment.getBinding().uninstallProgressLayout.setVisibility(0);
            try {
                // The shown list becomes exactly the selected apps, and the adapter gets that same
                // list instance.
                fragment.displayedApps.clear();
                SimpleCloudScanFragment frag1 = fragment;
                frag1.displayedApps.addAll(frag1.selectedApps);
                SimpleCloudScanFragment frag2 = fragment;
                SimpleCloudScanFragment.AppListAdapter adapter = frag2.appListAdapter;
                if (adapter != null) {
                    adapter.items = frag2.displayedApps;
                }
                if (adapter != null) {
                    adapter.f();
                }
                SimpleCloudScanFragment frag3 = fragment;
                // An out-of-range uninstallOffset is caught and only logged. By then the progress
                // layout is already visible.
                ScannedApp item = frag3.displayedApps.get(frag3.uninstallOffset);
                fragment.getBinding().currentAppNameText.setText(item != null ? item.appName : null);
                fragment.getBinding().totalCountText.setText(String.valueOf(fragment.selectedApps.size()));
                fragment.getBinding().currentIndexText.setText("1");
                // A null item gives the Uri "package:null".
                String packageName = item != null ? item.packageName : null;
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                intent.setData(Uri.parse("package:" + packageName));
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                androidx.fragment.app.t_2 hostActivity = this.activity;
                pa.g_2.e(hostActivity, "it");
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(hostActivity);
                    PrefsHelper.instance = prefs;
                }
                prefs.putBoolean("isOutside", true);
                // Uses request code 1, the same code BatchUninstallListener passes.
                fragment.g0(intent, 1, null);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    public SingleUninstallListener(SimpleCloudScanFragment f, androidx.fragment.app.t_2 t) {
        this.fragment = f;
        this.activity = t;
    }

    public final SimpleCloudScanFragment fragment;
}
