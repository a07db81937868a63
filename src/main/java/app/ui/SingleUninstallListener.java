/*
 * Handles the uninstall-confirmation dialog for SimpleCloudScanFragment. Cross or title hides the
 * loading view and dismisses the dialog. OK hides the result panels, shows uninstall progress,
 * replaces foundApps with the uninstall queue, and opens the system uninstaller for the app at
 * uninstallOffset under request code 1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialogs.DialogButtonListener;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

public final class SingleUninstallListener implements DialogButtonListener {
    public final androidx.fragment.app.FragmentActivity activity;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        int buttonId = binding.BindingHelper.getViewId(view, "view", dialog, "dialog");
        if (buttonId != R.id.btn_ok_pdf) {
            if (buttonId == R.id.iv_cross || buttonId == R.id.tv_title) {
                fragment.getBinding().loadingView.setVisibility(8);
                dialog.dismiss();
            }
        } else {
            fragment.getBinding().loadingView.setVisibility(8);
            fragment.getBinding().actionButtonLayout.setVisibility(8);
            dialog.dismiss();
            fragment.getBinding().appListLayout.setVisibility(8);
            fragment.getBinding().resultCl.setVisibility(8);
            fragment.getBinding().summaryLayout.setVisibility(8);
            fragment.getBinding().uninstallProgressLayout.setVisibility(0);
            try {
                // foundApps is cleared and refilled from uninstallQueue, and the adapter is
                // pointed at that same list, so the visible list becomes the queue.
                fragment.foundApps.clear();
                SimpleCloudScanFragment frag1 = fragment;
                frag1.foundApps.addAll(frag1.uninstallQueue);
                SimpleCloudScanFragment frag2 = fragment;
                SimpleCloudScanFragment.AppListAdapter adapter = frag2.appAdapter;
                if (adapter != null) {
                    adapter.items = frag2.foundApps;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                SimpleCloudScanFragment frag3 = fragment;
                // An offset past the end of the list throws IndexOutOfBoundsException. It is
                // caught below, after the panels have already switched to progress mode.
                ScanAppItem item = frag3.foundApps.get(frag3.uninstallOffset);
                fragment.getBinding().tvTotalAppsCount.setText(item != null ? item.label : null);
                // The counter starts at "1" of the queue size; for example, four queued apps give
                // "1" and "4".
                fragment.getBinding().tvsSelectedAppsSize.setText(String.valueOf(fragment.uninstallQueue.size()));
                fragment.getBinding().tvsSelectedAppsSizeProgress.setText("1");
                // A null item gives a null label and the URI "package:null", because string
                // concatenation writes null as "null".
                String packageName = item != null ? item.packageName : null;
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                intent.setData(Uri.parse("package:" + packageName));
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                androidx.fragment.app.FragmentActivity hostActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hostActivity, "it");
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(hostActivity);
                    PrefsHelper.instance = prefs;
                }
                // "isOutside" is set to true in the lazily created PrefsHelper before the
                // uninstaller opens.
                prefs.putBoolean("isOutside", true);
                fragment.startActivityForResult(intent, 1, null);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    public SingleUninstallListener(SimpleCloudScanFragment f, androidx.fragment.app.FragmentActivity t) {
        this.fragment = f;
        this.activity = t;
    }

    public final SimpleCloudScanFragment fragment;
}
