/*
 * Writes the saver modes' system settings and clears a fragment back stack. The two
 * Settings.System writers log failures such as a missing WRITE_SETTINGS grant instead of throwing.
 * applyCurrentMode reads through PrefsHelper the BEFOREMODE keys that AppUtils.switchMode saves,
 * and puts ringer, Bluetooth and sync back. popAll stands apart from the rest.
 */
package app.tallalia.system;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.prefs.PrefsHelper;

/** System-setting and back-stack helpers of the battery saver modes. */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * The mode's screen-off timeout by index (0 15 s, 1 30 s, 2 1 min, 3 2 min, 4 10 min, 5 30 min),
     * as ScheduleSwitchFragment.setScreenTimeout does for the same modes; needs WRITE_SETTINGS,
     * failures are logged.
     */
    public static void setBrightnessMode(Context context, int index) {
        // Index 2, for example, maps to 60,000 ms, which is written as the SCREEN_OFF_TIMEOUT
        // value.
        int timeout = -1;
        switch (index) {
            case 0: timeout = 15000; break;
            case 1: timeout = 30000; break;
            case 2: timeout = 60000; break;
            case 3: timeout = 120000; break;
            case 4: timeout = 600000; break;
            case 5: timeout = 1800000; break;
        }
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        } catch (Exception e) {
            Log.d("FragmentUtils", "screen timeout error " + e);
        }
    }

    /** Switches automatic brightness to manual and writes a level of 0..255; failures are logged. */
    public static void setBrightnessLevel(Context context, int level) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // Reading with a default of -1 keeps a missing setting from being taken as automatic.
            // Leaving automatic mode lets the written level stay instead of being replaced by
            // adaptive brightness.
            if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            // An out-of-range level, such as 300, skips this write. The switch to manual above has
            // already happened, so the old level stays in manual mode.
            if (level >= 0 && level <= 255) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, level);
            }
        } catch (Exception e) {
            Log.d("FragmentUtils", "brightness error " + e);
        }
    }

    /**
     * Current mode keeps the phone as it was: puts back the ringer mode, Bluetooth and master sync
     * saved under the ...BEFOREMODE keys just before a mode is applied.
     */
    public static void applyCurrentMode(Context context) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        try {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // The current ringer mode is the default, so with nothing saved the ringer stays as it
            // is.
            audioManager.setRingerMode(prefs.prefs.getInt("RINGTONEENABLESTATUSBEFOREMODE", audioManager.getRingerMode()));
        } catch (Exception e) {
            Log.d("FragmentUtils", "ringer error " + e);
        }
        // getBoolean gives false when the key is unset, so Bluetooth and sync are only ever turned
        // back on here, never off. Anything that was off before the mode stays as the mode left
        // it.
        if (prefs.getBoolean("BLUTOOTHENABLESTATUSBEFOREMODE")) {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // The adapter is null on devices without Bluetooth; enable() is called only when
                // the adapter is currently off.
                if (adapter != null && !adapter.isEnabled()) {
                    adapter.enable();
                }
            } catch (Exception e) {
                Log.d("FragmentUtils", "bluetooth error " + e);
            }
        }
        if (prefs.getBoolean("SYNENABLESTATUSBEFOREMODE")) {
            try {
                ContentResolver.setMasterSyncAutomatically(true);
            } catch (Exception e) {
                Log.d("FragmentUtils", "sync error " + e);
            }
        }
    }

    /** Pops every fragment off the activity's back stack. */
    public static void popAll(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. popBackStack is queued
            // rather than run at once, and an activity that isn't a FragmentActivity is left
            // alone.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
