/*
 * Reacts to the user flipping the low-battery alert switch on the settings screen. It stores the
 * choice in shared preferences and then starts the screen on/off service, which it does whether
 * the alert was turned on or off. Above API 31, the change only takes effect when notification
 * permission is held. Otherwise the switch is reset to off and a registered permission callback is
 * invoked instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService;

import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LowBatteryAlertToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment settingsFragment = fragment;
        int i = SettingsFragment.ZERO;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // Handles only changes that happen while the switch is pressed, which filters out
        // programmatic setChecked calls made while it is not being touched.
        if (compoundButton.isPressed()) {
            // API 32 and above go through the notification permission check; API 31 and below skip
            // straight to the save path further down.
            if (Build.VERSION.SDK_INT > 31) {
                if (!AppUtils.hasNotificationPermission(settingsFragment.requireContext())) {
                    settingsFragment.getBinding().switchLowBattery.setChecked(false);
                    // Nothing is saved in this path. The shared permission callback receives
                    // "setting", and it is skipped when none is registered.
                    Function1 notificationCoroutine = AppUtils.permissionRequestCallback;
                    if (notificationCoroutine != null) {
                        notificationCoroutine.invoke("setting");
                        return;
                    }
                    return;
                }
                Context context = settingsFragment.requireContext();
                // PrefsHelper is created lazily as a shared instance on first use; the same
                // pattern repeats before each preference write.
                PrefsHelper instance = PrefsHelper.instance;
                if (instance == null) {
                    instance = new PrefsHelper(context);
                    PrefsHelper.instance = instance;
                }
                instance.putBoolean("ISLOWBATTERYAALERTENABLE", z);
                // Turning the alert off also resets BATTERYLOWALERTVALUE to false. Turning it on
                // leaves that value as it was.
                if (!z) {
                    Context context2 = settingsFragment.requireContext();
                    PrefsHelper instance2 = PrefsHelper.instance;
                    if (instance2 == null) {
                        instance2 = new PrefsHelper(context2);
                        PrefsHelper.instance = instance2;
                    }
                    instance2.putBoolean("BATTERYLOWALERTVALUE", false);
                }
                Context activity = settingsFragment.getActivity();
                // Without an attached activity, the preference change stays saved but the service
                // is not started.
                if (activity == null) {
                    return;
                }
                activity.startService(new Intent(settingsFragment.requireContext(), ScreenOnOffService.class));
                return;
            }
            // Same save-then-start sequence as above, used on API 31 and below with no permission
            // check.
            Context context3 = settingsFragment.requireContext();
            PrefsHelper instance3 = PrefsHelper.instance;
            if (instance3 == null) {
                instance3 = new PrefsHelper(context3);
                PrefsHelper.instance = instance3;
            }
            instance3.putBoolean("ISLOWBATTERYAALERTENABLE", z);
            if (!z) {
                Context context4 = settingsFragment.requireContext();
                PrefsHelper instance4 = PrefsHelper.instance;
                if (instance4 == null) {
                    instance4 = new PrefsHelper(context4);
                    PrefsHelper.instance = instance4;
                }
                instance4.putBoolean("BATTERYLOWALERTVALUE", false);
            }
            Context activity2 = settingsFragment.getActivity();
            if (activity2 == null) {
                return;
            }
            activity2.startService(new Intent(settingsFragment.requireContext(), ScreenOnOffService.class));
        }
    }

    public LowBatteryAlertToggleListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
