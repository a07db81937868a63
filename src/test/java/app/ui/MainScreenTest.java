/*
 * Robolectric checks of the main screen and the screens its cards open. Battery values come from
 * sticky ACTION_BATTERY_CHANGED broadcasts and BatteryManager properties. Memory, packages and
 * storage come from Robolectric shadows and real files. Background work is waited for with await,
 * which mixes real sleeps with advancing the main looper, and each screen is found in the
 * mainHonme container.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.boost.ui.PhoneBoostViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Context app;

    @Before
    public void setUp() {
        // Static state in PrefsHelper and AppUtils outlives a test in the same JVM, so both are
        // reset before each test.
        PrefsHelper.instance = null;
        AppUtils.lastClickTime = 0L;
        app = RuntimeEnvironment.getApplication();
        // Temperature is in tenths of a degree and voltage in millivolts: 300 and 4100 show as
        // 30.0°C and 4.1 Volt.
        battery(300, 4100);
    }

    @After
    public void cleanUp() {
        // Deletes the files that the booster tests write under the relative storage folder.
        JunkScanFragment.deleteRecursive(new File("storage"));
    }

    private void battery(int temperature, int voltage) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Each of up to 100 rounds sleeps 20 ms in real time and then runs one second of main looper
     * time. On a timeout it returns quietly, so the following assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(1);
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /**
     * Measures and lays out the list, so its rows exist as children before they are counted or
     * read.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void batteryBroadcastsShowOnTheStatusCardAndACardOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        assertEquals("30.0\u00b0C", text(activity.getBinding().tvTemperature));
        assertEquals("4.1 Volt", text(activity.getBinding().tvVoltage));

        // A new sticky broadcast replaces the earlier one: 412 tenths gives 41.2°C and 3800 mV
        // gives 3.8 Volt.
        battery(412, 3800);
        idle(1);
        assertEquals("41.2\u00b0C", text(activity.getBinding().tvTemperature));
        assertEquals("3.8 Volt", text(activity.getBinding().tvVoltage));

        activity.getBinding().cardBattery.performClick();
        idle(2);
        // The battery card puts its screen into the mainHonme container and hides the main scroll
        // view.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme) instanceof BatterySliderFragment);
        assertEquals(View.GONE, activity.getBinding().scrollView.getVisibility());
    }

    @Test
    public void boosterWithNoEarlierResultScansTheJunkAndShowsItsTotalAndOptimize() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8 GiB total with 2 GiB available means 6 of 8 GiB are in use, which is the expected "75%
        // ".
        memory.totalMem = 8L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("storage/emulated/0").toAbsolutePath());
        write(new File(Environment.getExternalStorageDirectory(), "old_game.apk"), 3000);
        write(new File(Environment.getExternalStorageDirectory(), "Download/notes.pdf"), 5000);

        // The boosterIntent action opens the booster screen directly in the container.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent("boosterIntent")).setup().get();
        PowerFragment booster = (PowerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        await(() -> booster.binding.tvOptimization.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, booster.binding.tvOptimization.getVisibility());
        // The junk total is 3000 + 5000 = 8000 bytes from the two files written above.
        assertEquals(AppUtils.formatFileSize(8000), text(booster.binding.tvScanningStatus2));
        assertEquals("75% ", text(booster.binding.tvRamPercentage));
    }

    @Test
    public void appManagerUninstallsTheSelectedAppsAndShowsWhatIsLeft() throws Exception {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        String[] names = {"com.example.chat", "com.example.game", "com.example.maps"};
        for (int i = 0; i < names.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = names[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = names[i];
            info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
            PackageStats stats = new PackageStats(names[i]);
            // Code sizes of 1, 2 and 3 MB make each row's shown size tell which package it belongs
            // to.
            stats.codeSize = (i + 1) * 1_000_000L;
            packages.addPackage(info, stats);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getBinding().cardAppManager.performClick();
        idle(1);
        AppManagerFragment manager = (AppManagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        // Waits until all three packages are listed and the scan flag is cleared.
        await(() -> manager.appList.size() == 3 && !manager.isScanning);
        RecyclerView list = laidOut(manager.binding.appRecyclerView);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            PhoneBoostViewHolder row = (PhoneBoostViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // The row order is not assumed; the index comes from the shown name, so chat expects 1
            // MB and maps 3 MB.
            int n = Arrays.asList(names).indexOf(text(row.binding.tvAppName));
            assertEquals(AppUtils.formatFileSize((n + 1) * 1_000_000L), text(row.binding.tvMemory));
        }

        ((PhoneBoostViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding.cbPhoneBoost.performClick();
        ((PhoneBoostViewHolder) list.getChildViewHolder(list.getChildAt(1))).binding.cbPhoneBoost.performClick();
        assertEquals("2", text(manager.binding.tvSelectedCount));
        manager.binding.btnUninstall.performClick();
        // btn_ok_pdf is the confirm button of the uninstall dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_pdf).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // Each uninstall is started for a result, in selection order. The package is removed
        // before RESULT_OK comes back, so the rescan that follows no longer finds it.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals("package:" + manager.selectedApps.get(i).getPackname(), started.intent.getDataString());
            packages.deletePackage(manager.selectedApps.get(i).getPackname());
            shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
            idle(1);
        }
        await(() -> manager.appList.size() == 1 && !manager.isScanning);
        // After two of three apps are removed, one row is left, the selection count drops to 0,
        // and both the count label and the suggestion show 1.
        assertEquals(1, laidOut(list).getChildCount());
        assertEquals("0", text(manager.binding.tvSelectedCount));
        assertTrue(text(manager.binding.tvAppCount).endsWith("1"));
        assertTrue(text(manager.binding.suggestionLayout.tvAppsSuggestion).startsWith("1 "));
    }

    @Test
    public void batteryInfoShowsTheCurrentInMilliamperesAndItsBackArrowLeavesIt() {
        // CURRENT_NOW is in microamperes, so 850000 shows as 850 mA.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 850_000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        assertEquals("850 mA", text(activity.getBinding().tvCurrent));

        activity.getBinding().cardBatteryInfo.performClick();
        idle(1);
        BatteryInfoFragment info = (BatteryInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        assertEquals("850 mA", text(info.binding.currentText));
        info.binding.header.backIcon.performClick();
        idle(1);
        // The back arrow pops the info screen, which leaves the container empty and shows the
        // scroll view again.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme));
        assertEquals(View.VISIBLE, activity.getBinding().scrollView.getVisibility());
    }

    @Test
    public void boosterBackFromACleanAnimatesTheScanningTextOfItsNewView() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        // availMem stays 0 here, since only the total is set.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("storage/emulated/0").toAbsolutePath());
        write(new File(Environment.getExternalStorageDirectory(), "old_game.apk"), 3000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent("boosterIntent")).setup().get();
        PowerFragment booster = (PowerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        await(() -> booster.binding.tvOptimization.getVisibility() == View.VISIBLE);

        booster.binding.tvOptimization.performClick();
        idle(1);
        JunkScanFragment scan = (JunkScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        await(() -> scan.getResultAdapter() != null);
        scan.binding.btnClean.performClick();
        // Waits for the result layout that the clean shows once it finishes.
        await(() -> scan.binding.resultLayout.root.getVisibility() == View.VISIBLE);

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the scan returns to the same booster fragment object, not to a new instance.
        assertTrue(booster == activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme));
        ValueAnimator dots = booster.getProgressAnimator();
        assertTrue(dots.isStarted());
        // Moving the dots animator to 1200 ms gives the loading text with three dots on the
        // booster's current view.
        dots.setCurrentPlayTime(1200);
        assertEquals(activity.getString(R.string.text_loading_scanJunkFragment) + "...", text(booster.binding.tvScanningStatus));
    }
}
