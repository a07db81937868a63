/*
 * Robolectric checks of the battery saver modes: the battery page, the modes list and each mode's
 * page, auto power saving, and the scheduled switch. Every case starts from a normal ringer, a
 * two-minute screen timeout and an 80 % unplugged battery. The checks read the ringer, system
 * settings, the stored mode name and the scheduled alarms. Clock times are set by swapping the
 * default time zone, since real time cannot be moved.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ModesTest {

    private Context app;
    private AudioManager audio;

    @Before
    public void setUp() {
        PrefsHelper.instance = null;
        AppUtils.lastClickTime = 0L;
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Known start values that each mode changes and that a restore must bring back: a normal
        // ringer and a 120000 ms screen timeout.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        app.sendStickyBroadcast(battery(80, 0));
    }

    /**
     * An unplugged battery is reported as discharging, and any plugged value as charging.
     */
    private static Intent battery(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged == 0 ? BatteryManager.BATTERY_STATUS_DISCHARGING : BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_PRESENT, true);
    }

    private MainActivity open(String action) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(action)).setup().get();
        // Three seconds of looper time let the fragment transactions and posted work from start-up
        // finish.
        idle(3);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Depth first through the child fragment managers, it returns the first resumed fragment of
     * the type. A fragment that is not resumed is skipped, but its children are still searched.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Grants both the permission and the WRITE_SETTINGS app op, so the modes' writes to system
     * settings take effect.
     */
    private void allowWriteSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private int system(String name) throws Exception {
        return Settings.System.getInt(app.getContentResolver(), name);
    }

    @Test
    public void batteryPageShowsLevelAndTimeLeftAndOptimizeOpensModes() {
        MainActivity activity = open("batteryIntent");
        BatterySliderFragment page = (BatterySliderFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);

        // 80 comes from the sticky broadcast sent in setUp.
        assertEquals("80", page.binding.tvBatteryLevel.getText().toString());
        assertEquals(activity.getString(R.string.current_battery_life), page.binding.tvRemainingLabel.getText().toString());
        assertFalse(page.binding.tvRemainingTime.getText().toString().trim().isEmpty());

        page.binding.tvOptimizationBattery.performClick();
        idle(2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme) instanceof BatteryModesFragment);
    }

    @Test
    public void sleepModeFromTheListChangesSettingsAndDisableRestoresThem() throws Exception {
        allowWriteSettings();
        MainActivity activity = open("ModesIntent");
        BatterySmartSaverModesFragment list = find(activity.getSupportFragmentManager(), BatterySmartSaverModesFragment.class);

        list.binding.clSleepMode.performClick();
        idle(1);
        ModeDetailFragment detail = find(activity.getSupportFragmentManager(), ModeDetailFragment.class);
        assertEquals(activity.getString(R.string.sleep_mode), detail.getModeTitle());
        // Sleep mode sets vibrate, brightness 67 and a 30000 ms screen timeout.
        detail.binding.tvOptimization.performClick();
        idle(3);

        assertEquals("SleepModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(67, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));

        // Back on the list, the sleep card now offers Disable, which puts the saved state back.
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Lets the list resume, so the sleep card's state is refreshed before it is tapped again.
        idle(1);
        list.binding.clSleepMode.performClick();
        idle(1);
        detail = find(activity.getSupportFragmentManager(), ModeDetailFragment.class);
        assertEquals(activity.getString(R.string.disable), detail.binding.tvOptimization.getText().toString().trim());
        detail.binding.tvOptimization.performClick();
        idle(3);

        // Disabling stores "no" and restores the ringer saved when sleep mode was turned on.
        assertEquals("no", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // Standby from its page: the 15 s timeout that the page shows.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle(1);
        list.binding.clStandbyMode.performClick();
        idle(1);
        find(activity.getSupportFragmentManager(), ModeDetailFragment.class).binding.tvOptimization.performClick();
        idle(3);
        assertEquals("StandByModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        // Standby sets a 15000 ms screen timeout, the one its page shows.
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    /** Opens the modes screen's Switch mode tab. */
    private ScheduleModesFragment switchTab(MainActivity activity) {
        BatteryModesFragment modes = find(activity.getSupportFragmentManager(), BatteryModesFragment.class);
        modes.binding.tabLayout.getTabAt(1).select();
        idle(1);
        return find(activity.getSupportFragmentManager(), ScheduleModesFragment.class);
    }

    /** Opens the mode dialog with the given row and confirms the given mode. */
    private static void choose(View row, int radio) {
        row.performClick();
        // The latest dialog is the one the row click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.btn_ok_pdf).performClick();
    }

    /** Auto power saving at level 30, the given modes when low and when charged, enabled at 80 %; its monitor started. */
    private ScreenOnOffService enableAutoPowerSaving(MainActivity activity, int low, int charged) {
        // A capacity of 80 is above the threshold of 30 chosen below, so enabling applies the
        // charged mode, not the low one.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        switchTab(activity).getBinding().autoPowerSavingLayout.performClick();
        idle(1);
        AutoPowerSavingFragment auto = find(activity.getSupportFragmentManager(), AutoPowerSavingFragment.class);
        auto.binding.seekBar.setProgress(30);
        auto.binding.swScheduledSwitch.setChecked(true);
        choose(auto.binding.relativeLayout2, low);
        // When Current Mode is asked for as the charged mode, the charged row is not touched.
        if (charged != R.id.radioCurrentMode) {
            choose(auto.binding.clBatteryCharged, charged);
        }
        auto.binding.clAutoPowerSaving.performClick();
        idle(1);
        // Enabling starts ScreenOnOffService, but Robolectric does not run started services
        // itself. So the service is built from the recorded intent and taken through onCreate and
        // onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(ScreenOnOffService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
    }

    /** A battery broadcast, waiting for the monitor's job to finish. */
    private void battery(ScreenOnOffService monitor, int level, int plugged) throws Exception {
        app.sendStickyBroadcast(battery(level, plugged));
        idle(1);
        // The monitor's job ends off the main thread, so this waits up to 500 × 20 ms, 10 s in
        // real time; the final idle delivers what it posted back.
        for (int i = 0; i < 500 && !monitor.getBatteryJob().isCompleted(); i++) {
            Thread.sleep(20);
        }
        idle(1);
    }

    @Test
    public void autoPowerSavingAppliesSleepAtTheChosenLevelAndCurrentModeWhenCharging() throws Exception {
        allowWriteSettings();
        MainActivity activity = open("ModesIntent");
        // radioModeraeMode is the row that the assertions below show as sleep mode.
        ScreenOnOffService monitor = enableAutoPowerSaving(activity, R.id.radioModeraeMode, R.id.radioCurrentMode);
        // At 80 % the mode when charged, Current Mode, applies: nothing was saved, so the ringer stays.
        assertEquals("CurrentModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // 45 % is still above the threshold of 30, so the mode does not change.
        battery(monitor, 45, 0);
        assertEquals("CurrentModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));

        // Reaching the threshold of 30 % applies the low mode, sleep.
        battery(monitor, 30, 0);
        assertEquals("SleepModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));

        // Plugged in, the charged mode Current Mode applies, and the ringer saved before sleep
        // comes back.
        battery(monitor, 30, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("CurrentModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void turningAutoPowerSavingOffAfterBalancedThenSleepRestoresTheUsersRinger() throws Exception {
        allowWriteSettings();
        MainActivity activity = open("ModesIntent");
        ScreenOnOffService monitor = enableAutoPowerSaving(activity, R.id.radioModeraeMode, R.id.radioBalanceMode);
        assertEquals("BalancedModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        battery(monitor, 30, 0);
        assertEquals("SleepModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));

        // Opened again, the Switch mode tab shows auto power saving on; a tap turns it off.
        switchTab(open("ModesIntent")).getBinding().autoPowerSavingSwitch.performClick();

        // Turning auto power saving off stores "no" and restores the ringer saved before Balanced
        // was applied.
        assertEquals("no", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void turningAutoPowerSavingOffWhenNoModeWasOnLeavesTheRinger() throws Exception {
        allowWriteSettings();
        MainActivity activity = open("ModesIntent");
        enableAutoPowerSaving(activity, R.id.radioModeraeMode, R.id.radioCurrentMode);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        switchTab(open("ModesIntent")).getBinding().autoPowerSavingSwitch.performClick();

        // Nothing was applied before, so turning it off leaves the normal ringer as it was.
        assertEquals("no", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void scheduledSwitchSetsItsAlarmAndTheAlarmAppliesTheModeInsideThePeriod() throws Exception {
        allowWriteSettings();
        TimeZone zone = TimeZone.getDefault();
        // A zone in which the clock now shows 09:00; the period is 10:00 to 11:00.
        int offset = (int) (9 * 3600000L - System.currentTimeMillis() % 86400000L);
        TimeZone.setDefault(new SimpleTimeZone(offset, "Nine"));
        try {
            MainActivity activity = open("ModesIntent");
            switchTab(activity).getBinding().scheduledSwitchLayout.performClick();
            idle(1);
            ScheduleSwitchFragment schedule = find(activity.getSupportFragmentManager(), ScheduleSwitchFragment.class);
            choose(schedule.getBinding().getClWithInPeriod(), R.id.radioModeraeMode);
            // Equal start and end hours are rejected with a toast, and nothing is saved.
            schedule.getBinding().getHourStart().setValue(10);
            schedule.getBinding().getHourEnd().setValue(10);
            schedule.getBinding().getRelativeLayout2().performClick();
            assertEquals(activity.getString(R.string.start_time_and_end_time_will_not_be_same), ShadowToast.getTextOfLatestToast());

            schedule.getBinding().getHourEnd().setValue(11);
            idle(1);
            schedule.getBinding().getRelativeLayout2().performClick();
            idle(1);
            // Outside the period Current Mode applies, and nothing was saved: the ringer stays.
            assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
            ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            // %tR formats the trigger time as HH:MM in the default zone, so the alarm is set for
            // the period's start.
            assertEquals("10:00", String.format("%tR", alarm.getTriggerAtMs()));

            // An hour on, the alarm fires at the period's start.
            TimeZone.setDefault(new SimpleTimeZone(offset + 3600000, "Ten"));
            alarms.fireAlarm(alarm);
            idle(1);
            assertEquals("SleepModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
            assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
            assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));
            AlarmManager next = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // After the start fires, the next alarm is set for the period's end at 11:00.
            assertEquals("11:00", String.format("%tR", shadowOf(next).peekNextScheduledAlarm().getTriggerAtMs()));
        } finally {
            // Restores the original zone, so later tests see the real clock.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aModePageOpensOnADeviceWithoutBluetooth() {
        allowWriteSettings();
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity activity = open("ModesIntent");
        find(activity.getSupportFragmentManager(), BatterySmartSaverModesFragment.class).binding.clSleepMode.performClick();
        idle(1);
        ModeDetailFragment detail = find(activity.getSupportFragmentManager(), ModeDetailFragment.class);
        // With no Bluetooth adapter, the page still opens and shows Bluetooth as off.
        assertEquals(activity.getString(R.string.off), detail.binding.tvBlutoothDes.getText().toString());
    }

    @Test
    public void theChargedLabelCanTakeTheModeTheLowLabelShows() {
        allowWriteSettings();
        MainActivity activity = open("ModesIntent");
        switchTab(activity).getBinding().autoPowerSavingLayout.performClick();
        idle(1);
        AutoPowerSavingFragment auto = find(activity.getSupportFragmentManager(), AutoPowerSavingFragment.class);
        choose(auto.binding.relativeLayout2, R.id.radioModeraeMode);
        choose(auto.binding.clBatteryCharged, R.id.radioModeraeMode);
        // Both rows may hold the same mode; the charged label then shows sleep mode, as the low
        // label does.
        assertEquals(activity.getString(R.string.sleep_mode), auto.binding.tvBatteryCharedDes.getText().toString().trim());
    }

    /** Enables the mode of the given card on the modes list from its page, and goes back to the list. */
    private void enableFromItsPage(MainActivity activity, View card) {
        card.performClick();
        idle(1);
        find(activity.getSupportFragmentManager(), ModeDetailFragment.class).binding.tvOptimization.performClick();
        idle(3);
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle(1);
    }

    @Test
    public void switchingFromModeToModeKeepsTheUsersOwnSettingsForTheRestore() {
        allowWriteSettings();
        MainActivity activity = open("ModesIntent");
        BatterySmartSaverModesFragment list = find(activity.getSupportFragmentManager(), BatterySmartSaverModesFragment.class);
        enableFromItsPage(activity, list.binding.clSleepMode);
        enableFromItsPage(activity, list.binding.clStandbyMode);
        // Standby, applied after sleep, leaves the ringer silent.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // At 80 %, above the threshold, Balanced applies as the charged mode.
        enableAutoPowerSaving(activity, R.id.radioModeraeMode, R.id.radioBalanceMode);
        assertEquals("BalancedModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));

        switchTab(open("ModesIntent")).getBinding().autoPowerSavingSwitch.performClick();

        // The restore brings back the normal ringer from before the first mode, not the vibrate or
        // silent ringers that sleep and standby set.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    /** Sets the default zone to one in which the clock now shows hour:00. */
    private static void clockAt(int hour) {
        // floorMod keeps the offset within one day. For hour 2 at 13:30 UTC: 7200000 − 48600000 =
        // −41400000, which floorMod turns into 45000000.
        long offset = Math.floorMod(hour * 3600000L - System.currentTimeMillis() % 86400000L, 86400000L);
        // Offsets past 12 h are moved back a day, so 45000000 becomes −41400000, a −11.5 h zone
        // whose clock reads 02:00.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "Clock"));
    }

    /** Saves a scheduled switch from start:00 to end:00 with the given mode inside; returns its alarm time. */
    private long saveSchedule(MainActivity activity, int start, int end, int inside) {
        switchTab(activity).getBinding().scheduledSwitchLayout.performClick();
        idle(1);
        ScheduleSwitchFragment schedule = find(activity.getSupportFragmentManager(), ScheduleSwitchFragment.class);
        choose(schedule.getBinding().getClWithInPeriod(), inside);
        schedule.getBinding().getHourStart().setValue(start);
        schedule.getBinding().getHourEnd().setValue(end);
        schedule.getBinding().getRelativeLayout2().performClick();
        // The earliest pending alarm is read right after the save click, before the idle runs.
        long at = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs();
        idle(1);
        return at;
    }

    @Test
    public void aScheduleSavedAfterItsStartSetsItsAlarmForTomorrowsStart() {
        allowWriteSettings();
        TimeZone zone = TimeZone.getDefault();
        clockAt(12);
        try {
            long at = saveSchedule(open("ModesIntent"), 10, 11, R.id.radioModeraeMode);
            // At 12:00 today's 10:00 start has passed, so the alarm is for tomorrow's 10:00, which
            // lies after now.
            assertEquals("10:00", String.format("%tR", at));
            assertTrue(at > System.currentTimeMillis());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anOvernightScheduleSavedAfterMidnightAppliesItsModeUntilItsEndThisMorning() {
        allowWriteSettings();
        TimeZone zone = TimeZone.getDefault();
        clockAt(2);
        try {
            long at = saveSchedule(open("ModesIntent"), 22, 6, R.id.radioModeraeMode);
            // At 02:00 the time is inside the 22:00 to 06:00 period, so the inside mode, sleep,
            // applies at once.
            assertEquals("SleepModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
            assertEquals("06:00", String.format("%tR", at));
            // The next alarm is this morning's 06:00 end, four hours ahead, so it is under five
            // hours away.
            assertTrue(at - System.currentTimeMillis() < 5 * 3600000L);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
