/*
 * Handles the buttons of the junk-scan storage-permission dialog. OK stores the isOutside flag and
 * opens this app's system details screen with request code 35. The cross resets the status-bar
 * colour and cancels the scan. When the back stack has entries, it then dismisses both the stop
 * dialog and this dialog and pops the screen. If the fragment manager has already saved its state,
 * that work is handed to a DelayedAction instead of touching the back stack directly.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import binding.BindingHelper;
import dialogs.DialogButtonListener;
import kotlin.jvm.functions.Function2;
import app.prefs.PrefsHelper;
import runnables.DelayedAction;

public final class StorageDialogListener implements DialogButtonListener {
    /**
     * Activity passed to applyStatusBarColor when the cross is tapped.
     */
    public final FragmentActivity fragment;
    public final JunkScanFragment owner;

    @Override
    public final void onButtonClick(Dialog dialog, View view) {
        int id = BindingHelper.getViewId(view, "view", dialog, "dialog");
        if (id != R.id.btn_ok_pdf) {
            if (id == R.id.iv_cross) {
                AppUtils.applyStatusBarColor(R.color.blue, this.fragment);
                // The scan is cancelled before any back-stack check, so it stops even when nothing
                // is popped.
                this.owner.scanJob.cancel(null);
                try {
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        if (manager != null) {
                            JunkScanFragment junkScanFragment3 = this.owner;
                            // When isStateSaved() is true, handling moves to a DelayedAction posted 10 ms
                            // later with the fragment and the dialog.
                            if (!manager.isStateSaved()) {
                                // With an empty back stack, neither dialog is dismissed and
                                // nothing is popped.
                                if (manager.getBackStackEntryCount() > 0) {
                                    Function2 callback = AppUtils.onBoolStringResult;
                                    if (callback != null) {
                                        callback.invoke(Boolean.TRUE, "StatusBarChange");
                                    }
                                    // The fragment's separate stop dialog may be absent. It is
                                    // closed along with this one so neither is left over the
                                    // popped screen.
                                    Dialog stopDialog = junkScanFragment3.stopDialog;
                                    if (stopDialog != null) {
                                        stopDialog.dismiss();
                                    }
                                    dialog.dismiss();
                                    FragmentActivity activity2 = junkScanFragment3.getActivity();
                                    if (activity2 != null) {
                                        FragmentManager manager2 = activity2.getSupportFragmentManager();
                                        if (manager2 != null) {
                                            manager2.popBackStack();
                                        }
                                    }
                                }
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(2, junkScanFragment3, dialog), 10L);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("fdsljkhfsjf", "here is exception " + e);
                }
            }
        } else {
            Context it = this.owner.getContext();
            if (it != null) {
                JunkScanFragment junkScanFragment2 = this.owner;
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(it);
                    PrefsHelper.instance = prefs;
                }
                // The flag is stored before the settings screen starts, so it is already set when
                // the result for request code 35 returns.
                prefs.putBoolean("isOutside", true);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context activity = junkScanFragment2.getActivity();
                // Uri.fromParts builds a package-scheme URI from this app's package name, which
                // tells the details screen which app to show.
                intent.setData(Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null));
                junkScanFragment2.startActivityForResult(intent, 35, null);
                // The dialog is dismissed only after the settings activity has been started.
                dialog.dismiss();
            }
        }
    }

    public StorageDialogListener(FragmentActivity activity, JunkScanFragment junkScanFragment) {
        this.fragment = activity;
        this.owner = junkScanFragment;
    }
}
