/*
 * One click listener class shared by several SettingsFragment controls; actionType, given at
 * construction, selects the behavior. 0 opens the privacy policy page, 1 shows the language
 * picker, 2 applies the low-battery alert switch, 3 dismisses the saver dialog, and any other
 * value dismisses the permission dialog and unchecks the permission switch. Every preference write
 * goes through the PrefsHelper singleton, which is created from the fragment's context on first
 * use.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.tallalia.utils.AppUtils;
import app.language.LanguageDialog;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService;
import kotlin.jvm.functions.Function1;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                SettingsFragment fragment = owner;
                int initFlag = SettingsFragment.initFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                // "isOutside" is set to true before the browser page opens.
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(context);
                    PrefsHelper.instance = prefs;
                }
                prefs.putBoolean("isOutside", true);
                AppUtils.openUrl(fragment.requireContext(), "https://app-policy.example/privacy-policy.html");
                break;
            }
            case 1: {
                SettingsFragment settings = owner;
                int initFlag = SettingsFragment.initFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "this$0");
                Context context = settings.getContext();
                if (context != null) {
                    (settings.overlayDialog = new LanguageDialog(context, settings.languages, new LanguageSelectAction(settings))).setCancelable(true);
                    Dialog overlayCopy = settings.overlayDialog;
                    if (overlayCopy != null) {
                        overlayCopy.setCanceledOnTouchOutside(true);
                    }
                    Dialog overlayCopy2 = settings.overlayDialog;
                    if (overlayCopy2 != null) {
                        overlayCopy2.show();
                    }
                }
                break;
            }
            case 2: {
                SettingsFragment settings = owner;
                int initFlag = SettingsFragment.initFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "this$0");
                // The switch state is read once here, before this code changes anything, and the
                // branches below treat it as the requested state.
                boolean checked = settings.getBinding().lowBatteryAlertSwitch.isChecked();
                // SDK_INT > 31 means API 32 and above; at 31 or below, the permission check is
                // skipped and the else branch applies the state directly.
                if (Build.VERSION.SDK_INT > 31) {
                    // Newer Android versions need the permission before the alert can be enabled
                    if (!AppUtils.isPermissionGranted(settings.requireContext())) {
                        // Without the permission, the switch is forced off, nothing is saved, and
                        // AppUtils.permissionRequestCallback is invoked with "setting"; nothing
                        // happens if that callback is null.
                        settings.getBinding().lowBatteryAlertSwitch.setChecked(false);
                        Function1<? super String, kotlin.Unit> callback = AppUtils.permissionRequestCallback;
                        if (callback != null) {
                            callback.invoke("setting");
                        }
                    } else {
                        Context prefsContext = settings.requireContext();
                        PrefsHelper prefs = PrefsHelper.instance;
                        if (prefs == null) {
                            prefs = new PrefsHelper(prefsContext);
                            PrefsHelper.instance = prefs;
                        }
                        // Turning the alert off also resets BATTERYLOWALERTVALUE to false; turning
                        // it on leaves that value as it is.
                        prefs.putBoolean("ISLOWBATTERYAALERTENABLE", checked);
                        if (!checked) {
                            Context context2 = settings.requireContext();
                            PrefsHelper prefs2 = PrefsHelper.instance;
                            if (prefs2 == null) {
                                prefs2 = new PrefsHelper(context2);
                                PrefsHelper.instance = prefs2;
                            }
                            prefs2.putBoolean("BATTERYLOWALERTVALUE", false);
                        }
                        // The read state is written back, so the switch shows exactly the value
                        // that was saved.
                        settings.getBinding().lowBatteryAlertSwitch.setChecked(checked);
                        Context context = settings.getActivity();
                        if (context != null) {
                            // The service is started whether the alert was turned on or off, but
                            // only when getActivity() is non-null.
                            context.startService(new Intent(settings.requireContext(), ScreenOnOffService.class));
                        }
                    }
                } else {
                    // Same steps as the permitted branch above: save, clear the alert value when
                    // off, then start ScreenOnOffService.
                    Context prefsContext = settings.requireContext();
                    PrefsHelper prefs = PrefsHelper.instance;
                    if (prefs == null) {
                        prefs = new PrefsHelper(prefsContext);
                        PrefsHelper.instance = prefs;
                    }
                    prefs.putBoolean("ISLOWBATTERYAALERTENABLE", checked);
                    if (!checked) {
                        Context context2 = settings.requireContext();
                        PrefsHelper prefs2 = PrefsHelper.instance;
                        if (prefs2 == null) {
                            prefs2 = new PrefsHelper(context2);
                            PrefsHelper.instance = prefs2;
                        }
                        prefs2.putBoolean("BATTERYLOWALERTVALUE", false);
                    }
                    settings.getBinding().lowBatteryAlertSwitch.setChecked(checked);
                    Context context = settings.getActivity();
                    if (context != null) {
                        context.startService(new Intent(settings.requireContext(), ScreenOnOffService.class));
                    }
                }
                break;
            }
            case 3: {
                SettingsFragment settings = owner;
                int initFlag = SettingsFragment.initFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "this$0");
                Dialog saverDialog = settings.saverDialog;
                if (saverDialog != null) {
                    // saverDialog is null when no saver dialog exists, and then this click does
                    // nothing.
                    saverDialog.dismiss();
                }
                break;
            }
            // Reached by any actionType other than 0 to 3.
            default: {
                SettingsFragment settings = owner;
                int initFlag = SettingsFragment.initFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "this$0");
                Dialog permissionDialog = settings.permissionDialog;
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // The switch is unchecked even when permissionDialog is null.
                settings.getBinding().permissionSwitch.setChecked(false);
                break;
            }
        }
    }

    public final int actionType;
}
