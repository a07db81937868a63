package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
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
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_PRESENT, true));
    }

    private MainActivity open(String action) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(action)).setup().get();
        idle(3);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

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
        BatteryModesFragment2 detail = find(activity.getSupportFragmentManager(), BatteryModesFragment2.class);
        assertEquals(activity.getString(R.string.sleep_mode), detail.getModeTitle());
        detail.binding.tvOptimization.performClick();
        idle(3);

        assertEquals("SleepModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(67, system(Settings.System.SCREEN_BRIGHTNESS));

        // Back on the list, the sleep card now offers Disable, which puts the saved state back.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle(1);
        list.binding.clSleepMode.performClick();
        idle(1);
        detail = find(activity.getSupportFragmentManager(), BatteryModesFragment2.class);
        assertEquals(activity.getString(R.string.disable), detail.binding.tvOptimization.getText().toString().trim());
        detail.binding.tvOptimization.performClick();
        idle(3);

        assertEquals("no", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void scheduledSwitchToSleepAppliesTheSleepSettings() throws Exception {
        allowWriteSettings();

        AppUtils.switchMode(app, "SleepModeType");

        assertEquals("SleepModeType", PrefsHelper.getInstance(app).getString("ISAnyModeBAtterySaverEnabled"));
        assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(67, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }
}
