/*
 * Routes clicks for several screens through one OnClickListener. The constructor stores a target
 * and a selector, and onClick casts the target to the type that selector expects. The branches pop
 * the back stack, dismiss dialogs, finish activities, open the premium screen, handle the
 * sleep-mode switch, and start a delayed cloud scan. The scheduled-mode branch is the largest. It
 * either sends the user to the schedule screen, or it turns scheduling off. Turning it off runs
 * RestoreModeSettingsCoroutine and tells the mode listener which mode ended. It then clears the
 * stored mode and cancels the scheduled alarm.
 */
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
import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.AlarmReceiver;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/** Click handler shared by several screens; {@code type} selects the action. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 8 pick a branch; any other value reaches the default branch, which casts the
     * target to VideoTutorialActivity and finishes it.
     */
    public final int type;
    /**
     * Typed as View.OnCreateContextMenuListener, which fragments, activities and dialogs all
     * implement, so one field can hold every kind of target; each branch's cast must match the
     * selector.
     */
    public final View.OnCreateContextMenuListener target;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Stays null; it is the fallback used below when the schedule fragment has no Activity.
        Context context = null;
        // Holds the expression text quoted by checkNotNullExpressionValue if getString returned
        // null; the scheduled branch overwrites it for the balanced and standby names.
        String str = "getString(R.string.sleep_mode)";
        switch (type) {
            case 0:
                AutoPowerSavingFragment autoPowerSavingFragment = (AutoPowerSavingFragment) this.target;
                int i1 = AutoPowerSavingFragment.NONE;
                Intrinsics.checkNotNullParameter(autoPowerSavingFragment, "this$0");
                // Goes back by popping the hosting activity's fragment back stack; nothing happens
                // when the fragment is detached.
                androidx.fragment.app.FragmentActivity activity = autoPowerSavingFragment.getActivity();
                if (activity != null) {
                    androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
                break;
            case 1:
                Dialog dialog = (Dialog) this.target;
                int i2 = AutoPowerSavingFragment.NONE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 2:
                BatterySmartSaverModesFragment batterySmartSaverModesFragment = (BatterySmartSaverModesFragment) this.target;
                int i3 = BatterySmartSaverModesFragment.NO_MODE;
                Intrinsics.checkNotNullParameter(batterySmartSaverModesFragment, "this$0");
                Context modesContext = batterySmartSaverModesFragment.getContext();
                if (modesContext != null) {
                    // elapsedRealtime is monotonic, so the stored click time is unaffected by
                    // wall-clock changes.
                    AppUtils.lastClickTime = SystemClock.elapsedRealtime();
                    batterySmartSaverModesFragment.comingFromType = "sleepBatteryMode";
                    // Checked: open ModeDetailFragment when settings can be written, else show
                    // the permission dialog. Either way the switch is turned off again. Unchecked:
                    // only the sleep-mode brightness is applied.
                    if (batterySmartSaverModesFragment.getBinding().swSleepMode.isChecked()) {
                        if (AppUtils.canWriteSettings(modesContext)) {
                            Intent intent = new Intent();
                            intent.putExtra("ComingFromType", "sleepBatteryMode");
                            batterySmartSaverModesFragment.navigateToFragment(new ModeDetailFragment(), intent);
                        } else {
                            batterySmartSaverModesFragment.showWriteSettingsDialog();
                        }
                        batterySmartSaverModesFragment.getBinding().swSleepMode.setChecked(false);
                    } else {
                        String sleepModeName = batterySmartSaverModesFragment.getString(R.string.sleep_mode);
                        Intrinsics.checkNotNullExpressionValue(sleepModeName, str);
                        batterySmartSaverModesFragment.applyBrightnessSetting(modesContext, sleepModeName);
                        break;
                    }
                }
                break;
            case 3:
                ModeDetailFragment modeDetailFragment = (ModeDetailFragment) this.target;
                int i4 = ModeDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(modeDetailFragment, "this$0");
                modeDetailFragment.hideScanningOverlay();
                break;
            case 4:
                PermissionFragment permissionFragment = (PermissionFragment) this.target;
                int i5 = PermissionFragment.defaultCode;
                Intrinsics.checkNotNullParameter(permissionFragment, "this$0");
                // The overlay dialog may not exist yet; a null result is ignored and nothing else
                // happens.
                Dialog dialog2 = permissionFragment.getOverlayDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    break;
                }
                break;
            case 5:
                ScheduleModesFragment customSettingsFragment = (ScheduleModesFragment) this.target;
                int i6 = ScheduleModesFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(customSettingsFragment, "this$0");
                Context settingsContext = customSettingsFragment.getContext();
                // checkNotNull throws if the fragment is detached, so this branch works only on an
                // attached fragment.
                Intrinsics.checkNotNull(settingsContext);
                if (AppUtils.canWriteSettings(settingsContext)) {
                    // A switch toggles before its click listener runs, so checked here means the
                    // user just turned it on. The switch and ScheduleSwitchModeOn are both put
                    // back to off, and the schedule screen is shown instead.
                    if (customSettingsFragment.getBinding().scheduledSwitch.isChecked()) {
                        customSettingsFragment.getBinding().scheduledSwitch.setChecked(false);
                        Context context2 = customSettingsFragment.getContext();
                        Intrinsics.checkNotNull(context2);
                        PrefsHelper.getInstance(context2).putBoolean("ScheduleSwitchModeOn", false);
                        customSettingsFragment.showFragment(new ScheduleSwitchFragment(), new Intent());
                    } else {
                        Context context3 = customSettingsFragment.getContext();
                        // RestoreModeSettingsCoroutine runs only when a context is available; the
                        // steps after it still require one through checkNotNull.
                        if (context3 != null) {
                            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                            new RestoreModeSettingsCoroutine(context3, customSettingsFragment).restore();
                        }
                        Context context4 = customSettingsFragment.getContext();
                        Intrinsics.checkNotNull(context4);
                        PrefsHelper prefsHelper = PrefsHelper.instance;
                        if (prefsHelper == null) {
                            prefsHelper = new PrefsHelper(context4);
                            PrefsHelper.instance = prefsHelper;
                        }
                        // The stored mode type decides which mode name is reported to
                        // AppUtils.onStringBooleanResult together with false. A null value, an
                        // unknown value or a missing listener reports nothing.
                        String modeType = prefsHelper.getString("ISAnyModeBAtterySaverEnabled");
                        if (modeType != null) {
                            // The case labels are the hash codes of the three mode strings, and
                            // each case confirms with equals, so another string with the same hash
                            // falls through to break.
                            switch (modeType.hashCode()) {
                                case -363183931:
                                    if (modeType.equals("BalancedModeType")) {
                                        Function2 modeListener = AppUtils.onStringBooleanResult;
                                        if (modeListener != null) {
                                            String balancedModeName = customSettingsFragment.getString(R.string.balanced_mode);
                                            str = "getString(R.string.balanced_mode)";
                                            Intrinsics.checkNotNullExpressionValue(balancedModeName, str);
                                            modeListener.invoke(balancedModeName, Boolean.FALSE);
                                            break;
                                        }
                                    }
                                    break;
                                case 1076158794:
                                    if (modeType.equals("StandByModeType")) {
                                        Function2 modeListener = AppUtils.onStringBooleanResult;
                                        if (modeListener != null) {
                                            String standbyModeName = customSettingsFragment.getString(R.string.standby_mode);
                                            str = "getString(R.string.standby_mode)";
                                            Intrinsics.checkNotNullExpressionValue(standbyModeName, str);
                                            modeListener.invoke(standbyModeName, Boolean.FALSE);
                                            break;
                                        }
                                    }
                                    break;
                                case 1870376788:
                                    if (modeType.equals("SleepModeType")) {
                                        Function2 modeListener = AppUtils.onStringBooleanResult;
                                        if (modeListener != null) {
                                            String sleepModeName2 = customSettingsFragment.getString(R.string.sleep_mode);
                                            Intrinsics.checkNotNullExpressionValue(sleepModeName2, str);
                                            modeListener.invoke(sleepModeName2, Boolean.FALSE);
                                            break;
                                        }
                                    }
                                    break;
                            }
                        }
                        Context context5 = customSettingsFragment.getContext();
                        Intrinsics.checkNotNull(context5);
                        PrefsHelper prefsHelper2 = PrefsHelper.instance;
                        if (prefsHelper2 == null) {
                            prefsHelper2 = new PrefsHelper(context5);
                            PrefsHelper.instance = prefsHelper2;
                        }
                        // Runs after the listener call, so the listener is told about the old mode
                        // before the stored type is cleared to no.
                        prefsHelper2.putString("ISAnyModeBAtterySaverEnabled", "no");
                        Object systemService = customSettingsFragment.getActivity() != null ? customSettingsFragment.getActivity().getSystemService("alarm") : context;
                        Intent intent3 = new Intent(customSettingsFragment.getActivity() != null ? customSettingsFragment.getActivity().getApplicationContext() : context, AlarmReceiver.class);
                        intent3.putExtra("ALARAMTYPE", "WithInTimePERIODMODE");
                        // To cancel an alarm, the PendingIntent must match the one that scheduled
                        // it: the same receiver class, request code and equal Intent. Extras such
                        // as ALARAMTYPE are not part of that match.
                        PendingIntent broadcast = PendingIntent.getBroadcast(customSettingsFragment.getActivity() != null ? customSettingsFragment.getActivity().getApplicationContext() : context, 900090090, intent3, 67108864);
                        AlarmManager alarmManager = (AlarmManager) systemService;
                        if (alarmManager != null) {
                            // Cancelling the alarm stops future deliveries; cancelling the
                            // PendingIntent afterwards also invalidates it for any other holder.
                            alarmManager.cancel(broadcast);
                        }
                        broadcast.cancel();
                        Context context6 = customSettingsFragment.getContext();
                        Intrinsics.checkNotNull(context6);
                        PrefsHelper.getInstance(context6).putBoolean("ScheduleSwitchModeOn", false);
                        // The description returns to the switch-modes-according-to-time text once
                        // scheduling is off.
                        customSettingsFragment.getBinding().scheduledSwitchDes.setText(customSettingsFragment.getString(R.string.switch_modes_according_to_time));
                    }
                } else {
                    // Without write-settings permission, the schedule screen is kept in
                    // pendingFragment and the switch is turned back off before the permission
                    // dialog is shown.
                    customSettingsFragment.pendingFragment = new ScheduleSwitchFragment();
                    customSettingsFragment.getBinding().scheduledSwitch.setChecked(false);
                    customSettingsFragment.showWriteSettingsDialog();
                    break;
                }
                break;
            case 6:
                SimpleCloudScanFragment cloudScanFragment = (SimpleCloudScanFragment) this.target;
                String comeFrom = SimpleCloudScanFragment.comeFrom;
                Intrinsics.checkNotNullParameter(cloudScanFragment, "this$0");
                if (AppUtils.shouldAllowClick()) {
                    // The loading view is shown first, and AppActionRunnable is posted 200 ms
                    // later on the main looper, so the visibility change can be drawn before the
                    // work begins.
                    cloudScanFragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                    new Handler(Looper.getMainLooper()).postDelayed(new AppActionRunnable(cloudScanFragment, 0), 200);
                    break;
                }
                break;
            case 7:
                MainActivity mainActivity = (MainActivity) this.target;
                int i7 = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // PremiumActivity opens on top of MainActivity, and MainActivity is not finished.
                mainActivity.startActivity(new Intent(mainActivity, PremiumActivity.class));
                break;
            case 8:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                int i8 = PremiumActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                // Finishing returns the user to whatever activity is below in the task.
                premiumActivity.finish();
                break;
            default:
                VideoTutorialActivity videoTutorialActivity = (VideoTutorialActivity) this.target;
                int i9 = VideoTutorialActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(videoTutorialActivity, "this$0");
                videoTutorialActivity.finish();
                break;
        }
    }

    /**
     * The constructor takes the target first and the selector second, the reverse of the field
     * order.
     */
    public ClickDispatcher(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.target = listener;
    }
}
