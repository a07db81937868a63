/*
 * Reacts to the lock-screen switch on the settings screen. Changes not made by a press, and clicks
 * that AppUtils.shouldAllowClick rejects, are ignored. Above API 31, notification permission is
 * checked first. Then, when AppUtils.isNotLowRamDevice is true, the fragment applies the new
 * state. When it is false, only ShouldShowOnLockScreen is stored as true. Without the permission,
 * the switch is turned back off and the shared permission callback is asked with "setting".
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.widget.CompoundButton;

import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import kotlin.jvm.functions.Function1;

public final class LockScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment fragment = this.owner;
        int i = SettingsFragment.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // isPressed() is true only while the user is pressing the view, so a setChecked call made
        // from code does not run this logic.
        if (AppUtils.shouldAllowClick() && compoundButton.isPressed()) {
            // Only above API 31 must notification permission be granted before the setting is
            // applied.
            if (Build.VERSION.SDK_INT > 31) {
                if (AppUtils.hasNotificationPermission(fragment.requireContext())) {
                    Context context = fragment.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                    if (AppUtils.isNotLowRamDevice(context)) {
                        if (compoundButton.isPressed()) {
                            fragment.applyLockScreenSetting(isChecked);
                        } else {
                            return;
                        }
                    } else {
                        // Here isChecked is not used: the preference is forced to true whatever
                        // state the switch shows.
                        Context requiredContext = fragment.requireContext();
                        PrefsHelper prefsHelper = PrefsHelper.instance;
                        if (prefsHelper == null) {
                            prefsHelper = new PrefsHelper(requiredContext);
                            PrefsHelper.instance = prefsHelper;
                        }
                        prefsHelper.putBoolean("ShouldShowOnLockScreen", true);
                    }
                } else {
                    // The switch is forced off so it does not stay on while the permission is
                    // missing.
                    fragment.getBinding().lockScreenSwitch.setChecked(false);
                    // The request goes through a global callback that may be unset; in that case
                    // only the switch reset happens.
                    Function1 permissionListener = AppUtils.permissionRequestCallback;
                    if (permissionListener != null) {
                        permissionListener.invoke("setting");
                    }
                }
            } else {
                // At API 31 and below no permission check is made, and the same isNotLowRamDevice
                // choice applies.
                Context context2 = fragment.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNull(context2);
                if (AppUtils.isNotLowRamDevice(context2)) {
                    if (compoundButton.isPressed()) {
                        fragment.applyLockScreenSetting(isChecked);
                    } else {
                        return;
                    }
                } else {
                    Context requiredContext2 = fragment.requireContext();
                    PrefsHelper prefsHelper2 = PrefsHelper.instance;
                    if (prefsHelper2 == null) {
                        prefsHelper2 = new PrefsHelper(requiredContext2);
                        PrefsHelper.instance = prefsHelper2;
                    }
                    prefsHelper2.putBoolean("ShouldShowOnLockScreen", true);
                }
            }
        }
    }

    public LockScreenToggleListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }
}
