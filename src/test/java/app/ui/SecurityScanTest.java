package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest {

    private static final String BAD = "com.example.malware.fakebattery";

    @Before
    public void freshStore() {
        PrefsHelper.instance = null;
    }

    private MainActivity openSecurity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("securityIntent");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void agreeingScansInstalledPackagesAndListsTheKnownBadOneAsRisk() {
        PackageInfo bad = new PackageInfo();
        bad.packageName = BAD;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(bad);

        MainActivity activity = openSecurity();
        SimpleCloudScanFragment fragment =
                (SimpleCloudScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_dialog_right_actioin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(PrefsHelper.getInstance(activity).getBoolean("ISAGREETOANTIVIRUS"));
        RecyclerView list = fragment.binding.appList;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(BAD, fragment.foundApps.get(0).packageName);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals(BAD, title.getText().toString());
    }

    @Test
    public void decliningLeavesTheScanScreen() {
        MainActivity activity = openSecurity();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left_actioin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        assertFalse(shown instanceof SimpleCloudScanFragment);
        assertFalse(PrefsHelper.getInstance(activity).getBoolean("ISAGREETOANTIVIRUS"));
    }
}
