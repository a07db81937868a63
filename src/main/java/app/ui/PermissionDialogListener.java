/*
 * Handles the two buttons of the junk-scan permission dialog. OK starts watching the
 * manage-external-storage app-op, requests all-files access, closes the dialog and posts a
 * PermissionTutorialRunnable to the main looper 200 ms later. The cross resets the status-bar
 * colour and, when the back stack has entries, cancels the scan, dismisses the dialog, fires the
 * status-bar callback and pops the screen. The watcher is created only once and kept in
 * owner.appOpsListener, so repeated OK taps do not register it again.
 */
package app.ui;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import binding.BindingHelper;
import dialogs.DialogButtonListener;
import kotlin.jvm.functions.Function2;

public final class PermissionDialogListener implements DialogButtonListener {

    public final JunkScanFragment owner;
    public final FragmentActivity host;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        // Ids other than the OK and cross buttons fall through both checks and do nothing.
        int id = BindingHelper.getViewId(view, "view", dialog, "dialog");
        if (id != R.id.btn_ok_pdf) {
            if (id == R.id.iv_cross) {
                AppUtils.applyStatusBarColor(R.color.blue, owner.getActivity());
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    if (manager != null) {
                        int count = manager.getBackStackEntryCount();
                        // The cross only acts when the back stack has at least one entry. With an
                        // empty stack, the dialog stays open and the scan keeps running.
                        if (count > 0) {
                            owner.scanJob.cancel(null);
                            dialog.dismiss();
                            Function2 callback = AppUtils.onBoolStringResult;
                            if (callback != null) {
                                callback.invoke(Boolean.TRUE, "StatusBarChange");
                            }
                            FragmentActivity activity2 = owner.getActivity();
                            if (activity2 != null) {
                                FragmentManager manager2 = activity2.getSupportFragmentManager();
                                if (manager2 != null) {
                                    manager2.popBackStack();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (owner.appOpsListener == null) {
                owner.appOpsListener = new StoragePermissionOpListener(owner);
                // Any Throwable from the lookup or registration is swallowed, so the access
                // request below still runs. The listener stays assigned in that case.
                try {
                    Context context = owner.getActivity();
                    AppOpsManager opsManager = (AppOpsManager) (context != null ? context.getSystemService(Context.APP_OPS_SERVICE) : null);
                    if (opsManager != null && owner.appOpsListener != null) {
                        Context activity4 = owner.getActivity();
                        String packageName = activity4 != null ? activity4.getPackageName() : null;
                        StoragePermissionOpListener appOpsListener = owner.appOpsListener;
                        opsManager.startWatchingMode("android:manage_external_storage", packageName, appOpsListener);
                    }
                } catch (Throwable ignored) {
                }
            }
            FragmentActivity it = host;
            AppUtils.requestAllFilesAccess(it, owner);
            dialog.dismiss();
            Handler handler = new Handler(Looper.getMainLooper());
            // The runnable, built with mode 5 and the fragment, runs on the main thread no sooner
            // than 200 ms after the request is launched.
            handler.postDelayed(new PermissionTutorialRunnable(5, owner), 200L);
        }
    }

    public PermissionDialogListener(FragmentActivity host, JunkScanFragment junkScanFragment) {
        this.owner = junkScanFragment;
        this.host = host;
    }
}
