/*
 * Handles the two outcomes of the uninstall-confirmation dialog for apps picked in
 * AppManagerFragment. Closing through the cross icon or the title only hides the overlay and
 * dismisses the dialog. Confirming switches the fragment into uninstall-progress mode and sends
 * the system uninstall request for the first selected app. The listener reads and changes the
 * fragment's state directly (isScanning, appList, selectedApps, uninstallIndex and the adapter's
 * items), so whatever the fragment does after the uninstaller returns starts from the values set
 * here.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.boost.ui.PhoneBoostAdapter;
import dialogs.DialogButtonListener;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import java.util.ArrayList;

public final class BatchUninstallListener implements DialogButtonListener {
    public final androidx.fragment.app.FragmentActivity activity;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        // buttonId is the id of the clicked view; any id other than OK, cross or title falls
        // through and does nothing.
        int buttonId = binding.BindingHelper.getViewId(view, "view", dialog, "dialog");
        if (buttonId != R.id.btn_ok_pdf) {
            if (buttonId == R.id.iv_cross || buttonId == R.id.tv_title) {
                fragment.getBinding().overlayView.setVisibility(8);
                dialog.dismiss();
            }
        } else {
            AppManagerFragment.attachNativeAd(fragment);
            fragment.getBinding().overlayView.setVisibility(8);
            fragment.getBinding().actionLayout.setVisibility(8);
            dialog.dismiss();
            AppManagerFragment appManager1 = fragment;
            appManager1.isScanning = false;
            appManager1.appList.clear();
            // Scan views are hidden (8 is View.GONE) and the progress counters are shown (0 is
            // View.VISIBLE). The counters start at "1 of N", where N is the selection size; for
            // example, 3 selected apps give "1" and "3".
            fragment.getBinding().listHeaderLayout.setVisibility(8);
            fragment.getBinding().scanStatusLayout.setVisibility(8);
            fragment.getBinding().currentIndexText.setVisibility(0);
            fragment.getBinding().totalCountText.setVisibility(0);
            fragment.getBinding().progressLabelLayout.setVisibility(0);
            fragment.getBinding().currentIndexText.setText("1");
            fragment.getBinding().totalCountText.setText(String.valueOf(fragment.selectedApps.size()));
            // selectedApps must be non-empty. This get(0) runs outside the try below, so an empty
            // selection throws IndexOutOfBoundsException from this line.
            fragment.getBinding().uninstallTitleText.setText(fragment.getString(R.string.uninstall) + " " + fragment.selectedApps.get(0).getAppName());
            AppManagerFragment appManager2 = fragment;
            // appList was cleared above, so after this it holds exactly the selected apps in
            // selection order.
            appManager2.appList.addAll(appManager2.selectedApps);
            RecyclerView recyclerView = fragment.getBinding().appRecyclerView;
            ScrollingTouchInterceptor scrollInterceptor = new ScrollingTouchInterceptor();
            recyclerView.addOnItemTouchListener(scrollInterceptor);
            AppManagerFragment appManager3 = fragment;
            PhoneBoostAdapter boostAdapter = appManager3.adapter;
            if (boostAdapter != null) {
                ArrayList<AppInfo> list = appManager3.appList;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "mList");
                // The adapter now uses the appList object itself rather than a copy. Its
                // checkboxes are turned off so the selection cannot change during the uninstall
                // run.
                boostAdapter.items = list;
                boostAdapter.checkboxEnabled = false;
                boostAdapter.notifyDataSetChanged();
            }
            fragment.getBinding().appRecyclerView.scrollToPosition(0);
            AppManagerFragment appManager4 = fragment;
            // uninstallIndex is reset to 0, so the request below targets selectedApps[0].
            appManager4.uninstallIndex = 0;
            appManager4.getBinding().bottomButtonLayout.setVisibility(8);
            fragment.getBinding().uninstallProgressLayout.setVisibility(0);
            fragment.getBinding().selectAllView.setClickable(false);
            fragment.getBinding().selectAllView.setEnabled(false);
            try {
                AppManagerFragment appManager5 = fragment;
                Object selected = appManager5.selectedApps.get(appManager5.uninstallIndex);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selected, "selectedApps.get(appsCount)");
                AppInfo info = (AppInfo) selected;
                String packname = info.getPackname();
                // EXTRA_RETURN_RESULT asks the system uninstaller to report its outcome, which
                // comes back to the fragment under request code 1.
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                intent.setData(Uri.parse("package:" + packname));
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                androidx.fragment.app.FragmentActivity hostActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hostActivity, "it");
                // PrefsHelper is built from the host activity on first use and cached in its
                // static instance; "isOutside" is set to true before the uninstaller opens.
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(hostActivity);
                    PrefsHelper.instance = prefs;
                }
                prefs.putBoolean("isOutside", true);
                fragment.startActivityForResult(intent, 1, null);
                AppManagerFragment appManager6 = fragment;
                info.getPkgSize();
                appManager6.getClass();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    public BatchUninstallListener(AppManagerFragment f, androidx.fragment.app.FragmentActivity t) {
        this.fragment = f;
        this.activity = t;
    }

    public final AppManagerFragment fragment;
}
