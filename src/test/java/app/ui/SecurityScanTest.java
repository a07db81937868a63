/*
 * Robolectric tests for the security scan that MainActivity opens for the securityIntent action.
 * openSecurity starts the activity and lets the consent dialog appear. agreeAndScan accepts the
 * dialog, idles long enough for the scan to finish and returns the SimpleCloudScanFragment in
 * mainHonme. Tests install fake packages through the package-manager shadow, then check the stored
 * consent flag, the found list, the done message and the uninstall round trip. One test swaps in
 * animator shadows so that a repeating scan animation keeps running while the paused choreographer
 * is stepped.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest {

    /**
     * Package name the scan is expected to flag. It is installed as a bare PackageInfo with no
     * other fields set.
     */
    private static final String BAD = "com.example.malware.fakebattery";

    /** Keeps an endless repeat endless, as Android does (Robolectric plays it once). */
    @Implements(ValueAnimator.class)
    public static class EndlessAnimator extends ShadowValueAnimator {
        /**
         * Robolectric injects the animator this shadow is attached to, so calls can be passed on
         * to it.
         */
        @RealObject private ValueAnimator real;

        @Implementation
        protected void setRepeatCount(int count) {
            // Shadow.directlyOn runs the real setRepeatCount on the wrapped animator and bypasses
            // ShadowValueAnimator's override of it. The int ClassParameter selects the overload by
            // its primitive type.
            Shadow.directlyOn(real, ValueAnimator.class, "setRepeatCount", ClassParameter.from(int.class, count));
        }
    }

    /** ObjectAnimators made by earlier tests bound the default shadow: they need their own. */
    @Implements(ObjectAnimator.class)
    public static class EndlessObjectAnimator extends EndlessAnimator {
    }

    @Before
    public void freshStore() {
        // Runs before each test so that PrefsHelper builds a fresh instance for this test's
        // application instead of keeping one from an earlier test.
        PrefsHelper.instance = null;
    }

    private static void install(String packageName) {
        // Registers a package with only its name set, so it appears among the installed packages
        // the scan reads.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static SimpleCloudScanFragment agreeAndScan(MainActivity activity) {
        // The right-hand action of the latest dialog is the agree choice. Thirty seconds of looper
        // time covers the scan's delays, so the results are ready when the fragment is returned.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right_actioin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return (SimpleCloudScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
    }

    private MainActivity openSecurity() {
        // The securityIntent action makes MainActivity open the scan screen, which first asks for
        // consent in a dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("securityIntent");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void agreeingScansInstalledPackagesAndListsTheKnownBadOneAsRisk() {
        install(BAD);
        MainActivity activity = openSecurity();
        SimpleCloudScanFragment fragment = agreeAndScan(activity);

        // Agreeing must persist the ISAGREETOANTIVIRUS flag.
        assertTrue(PrefsHelper.getInstance(activity).getBoolean("ISAGREETOANTIVIRUS"));
        RecyclerView list = fragment.binding.appList;
        // The adapter must hold exactly one entry, and foundApps must back it with BAD's package
        // name.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(BAD, fragment.foundApps.get(0).packageName);
        // RecyclerView creates child views only during layout, so the list is measured and laid
        // out at 1000 by 2000 before the first row's title is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals(BAD, title.getText().toString());
    }

    @Test
    public void decliningLeavesTheScanScreen() {
        MainActivity activity = openSecurity();
        // The left-hand action declines. Two seconds lets the navigation away from the scan screen
        // run.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left_actioin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        assertFalse(shown instanceof SimpleCloudScanFragment);
        // Declining must leave the consent flag unset.
        assertFalse(PrefsHelper.getInstance(activity).getBoolean("ISAGREETOANTIVIRUS"));
    }

    @Test
    @Config(shadows = {EndlessAnimator.class, EndlessObjectAnimator.class})
    public void aCleanScanEndsInTheNoThreatResult() throws InterruptedException {
        install("com.example.notes");
        install("com.example.maps");
        install("com.example.music");
        // Pausing the choreographer with a 16 ms frame delay makes animation frames advance only
        // as the looper clock moves. Each 500 ms idleFor step therefore plays about 31 frames.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));

        MainActivity activity = openSecurity();
        // Agrees directly rather than through agreeAndScan, because the loop below has to
        // alternate real sleeps with clock steps instead of taking one long idle.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right_actioin).performClick();
        SimpleCloudScanFragment fragment =
                (SimpleCloudScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        // The scan animation loads on a worker thread; its frames run as the clock steps on.
        for (int i = 0; i < 100 && fragment.binding.doneLayout.layoutActions.getVisibility() != View.VISIBLE; i++) {
            // Each round gives the worker thread 20 ms of real time and then moves the looper
            // clock 500 ms. The loop runs at most 100 rounds and stops once the done actions are
            // visible.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        // None of the three installed names is flagged, so foundApps must stay empty and the done
        // layout must show the ProcessFinished text.
        assertEquals(0, fragment.foundApps.size());
        assertEquals(View.VISIBLE, fragment.binding.doneLayout.layoutActions.getVisibility());
        assertEquals(activity.getString(R.string.ProcessFinished),
                fragment.binding.doneLayout.tvDoneMessage.getText().toString());
    }

    @Test
    public void aCancelledUninstallShowsTheProcessFinishedMessage() {
        install(BAD);
        MainActivity activity = openSecurity();
        SimpleCloudScanFragment fragment = agreeAndScan(activity);
        // Uninstall first opens a confirmation dialog, and its btn_ok_pdf button then starts the
        // system uninstall screen for a result.
        fragment.binding.btnUninstall.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_pdf).performClick();

        ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.intent.getAction());
        // A RESULT_CANCELED reply means the user backed out. Five seconds covers the follow-up
        // work, after which the message must still read ProcessFinished.
        shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(activity.getString(R.string.ProcessFinished),
                fragment.binding.doneLayout.tvDoneMessage.getText().toString());
    }
}
