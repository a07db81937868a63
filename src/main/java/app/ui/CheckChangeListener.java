/*
 * Shared checked-change handler for two fragments, chosen by kind. Kind 0 casts host to
 * AppManagerFragment and handles its select-all box; any other kind casts host to SettingsFragment
 * and handles its overheat alert switch. Both handlers do their main work only when the button
 * reports isPressed(). The select-all path rebuilds the fragment's selection and counters. The
 * alert path stores flags through the shared PrefsHelper.instance and starts ScreenOnOffService.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.boost.ui.PhoneBoostAdapter;
import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService;
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final androidx.fragment.app.Fragment host;
    /**
     * 0 for the app manager select-all box, anything else for the settings overheat switch; host
     * must be the matching fragment type or the cast fails.
     */
    public final int kind;

    public CheckChangeListener(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.host = fragment;
    }

    private void onSelectAllChanged(CompoundButton p, boolean z) {
        AppManagerFragment managerFragment = ((AppManagerFragment) host);
        int i = AppManagerFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(managerFragment, "this$0");
        // z is copied onto the select-all box even when the change was not a press.
        managerFragment.getBinding().selectAllCheckBox.setChecked(z);
        if (p.isPressed()) {
            // The selection is rebuilt from scratch: it is cleared, then filled either with every
            // app in appList, with their sizes summed, or with none.
            managerFragment.selectedApps.clear();
            managerFragment.selectedSize = 0L;
            if (!managerFragment.getBinding().selectAllCheckBox.isChecked()) {
                for (AppInfo AppInfo : managerFragment.appList) {
                    AppInfo.setChecked(false);
                }
            } else {
                for (AppInfo info : managerFragment.appList) {
                    info.setChecked(true);
                    managerFragment.selectedSize = managerFragment.selectedSize + info.getPkgSize();
                }
                managerFragment.selectedApps.addAll(managerFragment.appList);
            }
            managerFragment.getBinding().tvSelectedCount.setText(String.valueOf(managerFragment.selectedApps.size()));
            // The adapter gets the same appList with checkboxes enabled, so the rows redraw with
            // the new checked state.
            PhoneBoostAdapter keyMainbase = managerFragment.adapter;
            if (keyMainbase != null) {
                ArrayList<AppInfo> arrayList = managerFragment.appList;
                Intrinsics.checkNotNullParameter(arrayList, "mList");
                keyMainbase.items = arrayList;
                keyMainbase.checkboxEnabled = true;
                keyMainbase.notifyDataSetChanged();
            }
            // With apps of 100 and 50 bytes and availableBytes 1000, the checked box shows 1150;
            // the unchecked box shows 1000, because selectedSize was reset to 0.
            if (managerFragment.getBinding().selectAllCheckBox.isChecked()) {
                managerFragment.getBinding().tvSelectedSize.setText(AppUtils.formatSize(managerFragment.selectedSize + managerFragment.availableBytes));
            } else {
                TextView textView = managerFragment.getBinding().tvSelectedSize;
                textView.setText(AppUtils.formatSize(managerFragment.availableBytes - managerFragment.selectedSize));
            }
        }
    }

    private void onOverheatAlertChanged(CompoundButton p, boolean z) {
        Intent intent;
        Context context;
        SettingsFragment fragment = ((SettingsFragment) host);
        int i = SettingsFragment.ZERO;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // SDK 31 and below skip the AppUtils.hasRequiredPermission check. Above 31 it must pass;
        // if it fails, the switch is put back off and permission is requested instead.
        if (p.isPressed()) {
            if (Build.VERSION.SDK_INT <= 31) {
                if (p.isPressed()) {
                    Context prefsContext = fragment.requireContext();
                    // PrefsHelper.instance is created here when missing and kept for later
                    // callers.
                    PrefsHelper prefs = PrefsHelper.instance;
                    if (prefs == null) {
                        prefs = new PrefsHelper(prefsContext);
                        PrefsHelper.instance = prefs;
                    }
                    prefs.putBoolean("ISOVERHEATINGALERTENABLED", z);
                    // Turning the alert off also clears BATTERYHEATINGALERTISUUED.
                    if (!z) {
                        Context alertContext = fragment.requireContext();
                        PrefsHelper alertPrefs = PrefsHelper.instance;
                        if (alertPrefs == null) {
                            alertPrefs = new PrefsHelper(alertContext);
                            PrefsHelper.instance = alertPrefs;
                        }
                        alertPrefs.putBoolean("BATTERYHEATINGALERTISUUED", false);
                    }
                }
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // The service is started on every pressed change, whether the alert was turned on
                // or off.
                intent = new Intent(fragment.requireContext(), ScreenOnOffService.class);
                context = activity;
            } else if (AppUtils.hasRequiredPermission(fragment.requireContext())) {
                if (p.isPressed()) {
                    Context prefsContext = fragment.requireContext();
                    PrefsHelper prefs = PrefsHelper.instance;
                    if (prefs == null) {
                        prefs = new PrefsHelper(prefsContext);
                        PrefsHelper.instance = prefs;
                    }
                    prefs.putBoolean("ISOVERHEATINGALERTENABLED", z);
                    if (!z) {
                        Context alertContext = fragment.requireContext();
                        PrefsHelper alertPrefs = PrefsHelper.instance;
                        if (alertPrefs == null) {
                            alertPrefs = new PrefsHelper(alertContext);
                            PrefsHelper.instance = alertPrefs;
                        }
                        alertPrefs.putBoolean("BATTERYHEATINGALERTISUUED", false);
                    }
                }
                androidx.fragment.app.FragmentActivity activity2 = fragment.getActivity();
                if (activity2 == null) {
                    return;
                }
                intent = new Intent(fragment.requireContext(), ScreenOnOffService.class);
                context = activity2;
            } else {
                // No preference is stored and no service is started here; if
                // AppUtils.permissionRequestCallback is set, it is called with "setting".
                fragment.getBinding().overheatAlertSwitch.setChecked(false);
                kotlin.jvm.functions.Function1 listener = AppUtils.permissionRequestCallback;
                if (listener != null) {
                    listener.invoke("setting");
                    return;
                }
                return;
            }
            context.startService(intent);
        }
    }


    @Override
    public final void onCheckedChanged(CompoundButton p, boolean z) {
        switch (kind) {
            case 0:
                onSelectAllChanged(p, z);
                return;
            default:
                onOverheatAlertChanged(p, z);
        }
    }

}
