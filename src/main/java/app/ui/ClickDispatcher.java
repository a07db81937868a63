package app.ui;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.prefs.PrefsHelper;
import app.settings.SettingsStore;
import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.AlarmReceiver;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity;
import kotlin.jvm.functions.Function2;

/** Click handler shared by several screens; {@code type} selects the action. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 to 8 are fixed, and any other value goes to the default
     * branch. That branch casts target to VideoTutorialActivity and throws ClassCastException for
     * any other type.
     */
    public final int type;
    public final View.OnCreateContextMenuListener target;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Context context = null;
        // Message handed to pa.g_2.e. The balanced and standby branches overwrite it before use;
        // both sleep-mode branches use this value.
        String str = "getString(R.string.sleep_mode)";
        switch (type) {
            case 0:
                AutoPowerSavingFragment autoPowerSavingFragment = (AutoPowerSavingFragment) this.target;
                int i1 = AutoPowerSavingFragment.NONE;
                pa.g_2.f(autoPowerSavingFragment, "this$0");
                androidx.fragment.app.t_2 activity = autoPowerSavingFragment.s();
                if (activity != null) {
                    androidx.fragment.app.e0_2 fragmentManager = activity.A();
                    // The pop request runs only when both the activity and its fragment manager
                    // exist.
                    if (fragmentManager != null) {
                        fragmentManager.x(fragmentManager.new n(null, -1, 0), false);
                    }
                }
                break;
            case 1:
                Dialog dialog = (Dialog) this.target;
                int i2 = AutoPowerSavingFragment.NONE;
                pa.g_2.f(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 2:
                BatterySmartSaverModesFragment batterySmartSaverModesFragment = (BatterySmartSaverModesFragment) this.target;
                int i3 = BatterySmartSaverModesFragment.NO_MODE;
                pa.g_2.f(batterySmartSaverModesFragment, "this$0");
                Context modesContext = batterySmartSaverModesFragment.u();
                if (modesContext != null) {
                    // Recorded before any branch, for every click that finds a Context.
                    AppUtils.lastClickTime = SystemClock.elapsedRealtime();
                    batterySmartSaverModesFragment.comingFromType = "sleepBatteryMode";
                    // Checked: open BatteryModesFragment2 when settings can be written, else show
                    // the permission dialog. Either way the switch is turned off again. Unchecked:
                    // only the sleep-mode brightness is applied.
                    if (batterySmartSaverModesFragment.getBinding().sleepModeSwitch.isChecked()) {
                        if (AppUtils.canWriteSettings(modesContext)) {
                            Intent intent = new Intent();
                            intent.putExtra("ComingFromType", "sleepBatteryMode");
                            batterySmartSaverModesFragment.navigateToFragment(new BatteryModesFragment2(), intent);
                        } else {
                            batterySmartSaverModesFragment.showWriteSettingsDialog();
                        }
                        batterySmartSaverModesFragment.getBinding().sleepModeSwitch.setChecked(false);
                    } else {
                        String sleepModeName = batterySmartSaverModesFragment.y(R.string.sleep_mode);
                        pa.g_2.e(sleepModeName, str);
                        batterySmartSaverModesFragment.applyBrightnessSetting(modesContext, sleepModeName);
                        break;
                    }
                }
                break;
            case 3:
                BatteryModesFragment2 batteryModesFragment2 = (BatteryModesFragment2) this.target;
                int i4 = BatteryModesFragment2.DEFAULT_VALUE;
                pa.g_2.f(batteryModesFragment2, "this$0");
                batteryModesFragment2.hideScanningOverlay();
                break;
            case 4:
                PermissionFragment permissionFragment = (PermissionFragment) this.target;
                int i5 = PermissionFragment.defaultCode;
                pa.g_2.f(permissionFragment, "this$0");
                Dialog dialog2 = permissionFragment.overlayDialog;
                // With no overlay dialog the click does nothing.
                if (dialog2 != null) {
                    dialog2.dismiss();
                    break;
                }
                break;
            case 5:
                CustomSettingsFragment customSettingsFragment = (CustomSettingsFragment) this.target;
                int i6 = CustomSettingsFragment.DEFAULT_VALUE;
                pa.g_2.f(customSettingsFragment, "this$0");
                Context settingsContext = customSettingsFragment.u();
                pa.g_2.c(settingsContext);
                // Without write-settings permission, dialog is set to a new
                // ScheduleSwitchFragment, the switch is reset and the permission dialog is shown.
                if (AppUtils.canWriteSettings(settingsContext)) {
                    // Checked: the schedule is stored as off and ScheduleSwitchFragment opens.
                    // Unchecked: saved mode settings are restored and the mode listener is told
                    // the stored mode is off. Then the stored mode is cleared and the alarm
                    // cancelled.
                    if (customSettingsFragment.getBinding().scheduleSwitch.isChecked()) {
                        customSettingsFragment.getBinding().scheduleSwitch.setChecked(false);
                        Context context2 = customSettingsFragment.u();
                        pa.g_2.c(context2);
                        SettingsStore.getInstance(context2).putBoolean("ScheduleSwitchModeOn", false);
                        customSettingsFragment.showFragment(new ScheduleSwitchFragment(), new Intent());
                    } else {
                        Context context3 = customSettingsFragment.u();
                        if (context3 != null) {
                            ab.c_2 dispatcher = wa.i0_2.a;
                            // Launched only when u() gives a Context; the steps below run in
                            // either case.
                            f6.a_2.K(d8.a_2.k(za.k_2.a), null, new RestoreModeSettingsCoroutine(context3, customSettingsFragment, null), 3);
                        }
                        Context context4 = customSettingsFragment.u();
                        pa.g_2.c(context4);
                        PrefsHelper prefsHelper = PrefsHelper.instance;
                        if (prefsHelper == null) {
                            prefsHelper = new PrefsHelper(context4);
                            PrefsHelper.instance = prefsHelper;
                        }
                        String modeType = prefsHelper.getString("ISAnyModeBAtterySaverEnabled");
                        if (modeType != null) {
                            // String switch: the hash picks a case and equals() confirms it, so a
                            // colliding text makes no call. Values matching no case, such as "no",
                            // notify nobody.
                            switch (modeType.hashCode()) {
                                case -363183931:
                                    if (modeType.equals("BalancedModeType")) {
                                        Function2 modeListener = AppUtils.modeListener;
                                        if (modeListener != null) {
                                            String balancedModeName = customSettingsFragment.y(R.string.balanced_mode);
                                            str = "getString(R.string.balanced_mode)";
                                            pa.g_2.e(balancedModeName, str);
                                            modeListener.invoke(balancedModeName, Boolean.FALSE);
                                            break;
                                        }
                                    }
                                    break;
                                case 1076158794:
                                    if (modeType.equals("StandByModeType")) {
                                        Function2 modeListener = AppUtils.modeListener;
                                        if (modeListener != null) {
                                            String standbyModeName = customSettingsFragment.y(R.string.standby_mode);
                                            str = "getString(R.string.standby_mode)";
                                            pa.g_2.e(standbyModeName, str);
                                            modeListener.invoke(standbyModeName, Boolean.FALSE);
                                            break;
                                        }
                                    }
                                    break;
                                case 1870376788:
                                    if (modeType.equals("SleepModeType")) {
                                        Function2 modeListener = AppUtils.modeListener;
                                        if (modeListener != null) {
                                            String sleepModeName2 = customSettingsFragment.y(R.string.sleep_mode);
                                            pa.g_2.e(sleepModeName2, str);
                                            modeListener.invoke(sleepModeName2, Boolean.FALSE);
                                            break;
                                        }
                                    }
                                    break;
                            }
                        }
                        Context context5 = customSettingsFragment.u();
                        pa.g_2.c(context5);
                        PrefsHelper prefsHelper2 = PrefsHelper.instance;
                        if (prefsHelper2 == null) {
                            prefsHelper2 = new PrefsHelper(context5);
                            PrefsHelper.instance = prefsHelper2;
                        }
                        // Written after the listener call, so the read above still sees the mode
                        // that was on.
                        prefsHelper2.putString("ISAnyModeBAtterySaverEnabled", "no");
                        Object systemService = customSettingsFragment.s() != null ? customSettingsFragment.s().getSystemService("alarm") : context;
                        Intent intent3 = new Intent(customSettingsFragment.s() != null ? customSettingsFragment.s().getApplicationContext() : context, AlarmReceiver.class);
                        intent3.putExtra("ALARAMTYPE", "WithInTimePERIODMODE");
                        // cancel() only matches an alarm whose PendingIntent had request code
                        // 900090090 and an equal intent (component, action, data). Extras such as
                        // ALARAMTYPE are not compared. 67108864 is PendingIntent.FLAG_IMMUTABLE,
                        // required from API 31.
                        PendingIntent broadcast = PendingIntent.getBroadcast(customSettingsFragment.s() != null ? customSettingsFragment.s().getApplicationContext() : context, 900090090, intent3, 67108864);
                        AlarmManager alarmManager = (AlarmManager) systemService;
                        if (alarmManager != null) {
                            alarmManager.cancel(broadcast);
                        }
                        // Also cancels the PendingIntent token itself, so it can no longer be
                        // sent.
                        broadcast.cancel();
                        Context context6 = customSettingsFragment.u();
                        pa.g_2.c(context6);
                        SettingsStore.getInstance(context6).putBoolean("ScheduleSwitchModeOn", false);
                        customSettingsFragment.getBinding().scheduleDescriptionText.setText(customSettingsFragment.y(R.string.switch_modes_according_to_time));
                    }
                } else {
                    customSettingsFragment.dialog = new ScheduleSwitchFragment();
                    customSettingsFragment.getBinding().scheduleSwitch.setChecked(false);
                    customSettingsFragment.showWriteSettingsDialog();
                    break;
                }
                break;
            case 6:
                SimpleCloudScanFragment cloudScanFragment = (SimpleCloudScanFragment) this.target;
                String comeFrom = SimpleCloudScanFragment.comeFrom;
                pa.g_2.f(cloudScanFragment, "this$0");
                if (AppUtils.shouldAllowClick()) {
                    cloudScanFragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                    // The loading view appears at once. The action runs 200 ms later on the main
                    // looper, and only when shouldAllowClick() passes.
                    new Handler(Looper.getMainLooper()).postDelayed(new AppActionRunnable(cloudScanFragment, 0), 200);
                    break;
                }
                break;
            case 7:
                MainActivity mainActivity = (MainActivity) this.target;
                int i7 = MainActivity.DEFAULT_VALUE;
                pa.g_2.f(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, PremiumActivity.class));
                break;
            case 8:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                int i8 = PremiumActivity.DEFAULT_VALUE;
                pa.g_2.f(premiumActivity, "this$0");
                premiumActivity.finish();
                break;
            default:
                VideoTutorialActivity videoTutorialActivity = (VideoTutorialActivity) this.target;
                int i9 = VideoTutorialActivity.DEFAULT_VALUE;
                pa.g_2.f(videoTutorialActivity, "this$0");
                videoTutorialActivity.finish();
                break;
        }
    }

    public ClickDispatcher(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.target = listener;
    }
}
