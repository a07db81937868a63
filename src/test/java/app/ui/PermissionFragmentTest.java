/*
 * Robolectric tests for the permissions screen that the main screen's permissions card opens. Each
 * test resets the PrefsHelper singleton, registers the primary external volume, builds
 * MainActivity, clicks the card and idles the main looper so the fragment transaction lands in the
 * mainHonme container. The PermissionFragment found there exposes its binding, and the row
 * assertions are made against that binding. The first test runs a settings round trip through the
 * activity-result path, and the second fakes the SDK level for the Bluetooth row.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.binding.PermissionsBinding;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentTest {

    @Test
    public void theCardListsTheRowsToEnableAndGrantedUsageAccessTurnsItsRowGranted() {
        // Clears the shared PrefsHelper singleton so that an instance built in an earlier test of
        // the same process is not reused here.
        PrefsHelper.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // Environment.isExternalStorageManager reads the primary external volume, which the platform registers.
        ShadowEnvironment.addExternalDir("emulated/0");
        // Robolectric allows every app-op; on a fresh install these stay at their default, not granted.
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        // Forcing MODE_DEFAULT for usage stats, all-files access and write settings makes each of
        // these rows start as not granted, so every row's Enable button must be visible.
        for (String op : new String[] {AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                AppOpsManager.OPSTR_WRITE_SETTINGS}) {
            ops.setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getBinding().cardPermissions.performClick();
        // One second of main-looper time lets the fragment transaction and any posted work run
        // before the binding is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        PermissionsBinding rows =
                ((PermissionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme)).binding;
        for (View enable : new View[] {rows.tvFileAccessPEnable, rows.tvUsageAccessPEnable,
                rows.tvDisplayOverOtherAppsEnable, rows.tvModifySettingEnable, rows.tvNotificationPermissionEnable}) {
            assertEquals(View.VISIBLE, enable.getVisibility());
        }

        // Tapping Enable for usage access must start the system usage-access settings screen for a
        // result. The shadow records that intent instead of launching it.
        rows.tvUsageAccessPEnable.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());

        // The op is granted before RESULT_OK is delivered, which mimics the user switching access
        // on. The result handling then sees the op as allowed, and the row must swap its Enable
        // text for the radio button.
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, rows.tvUsageAccessPEnable.getVisibility());
        assertEquals(View.VISIBLE, rows.UsageAccessRadioButton.getVisibility());
    }

    @Test
    public void onAndroid12LTheBluetoothRowStaysShownUntilItIsGranted() {
        PrefsHelper.instance = null;
        ShadowEnvironment.addExternalDir("emulated/0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK 32 is set only after setup, so the activity is created at the runner's level. The
        // fragment then builds its rows as on Android 12L, where the Bluetooth row and its Enable
        // button must show.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            activity.getBinding().cardPermissions.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            PermissionsBinding rows =
                    ((PermissionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme)).binding;
            assertEquals(View.VISIBLE, rows.clBluetoothPermission.getVisibility());
            assertEquals(View.VISIBLE, rows.tvBluetoothPermissionEnable.getVisibility());
        } finally {
            // The finally block puts the real SDK_INT back, because this static field is seen by
            // every later test in the process.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
