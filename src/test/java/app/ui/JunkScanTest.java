/*
 * Robolectric check of the junk scanner. It writes sized files into a fake external storage, opens
 * the scan screen through its intent action, and reads the group and file sizes from the laid-out
 * list. It then expands a group, cleans, and checks which files are gone. Files live in a real
 * folder under the working directory and are deleted after each run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

/**
 * The scanner reads the relative folder "storage/emulated/0/" (on a device the process runs in
 * "/"), so the emulated external storage is pointed at that folder under the working directory.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {

    private File storage;
    private File apk;
    private File download;

    @Before
    public void setUp() throws IOException {
        // Clears the static preferences singleton, so values stored in an earlier test in the same
        // JVM do not leak into this one.
        PrefsHelper.instance = null;
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("storage/emulated/0").toAbsolutePath());
        storage = Environment.getExternalStorageDirectory();
        apk = write(new File(storage, "old_game.apk"), 3000);
        download = write(new File(storage, Environment.DIRECTORY_DOWNLOADS + "/notes.pdf"), 5000);
        // This file makes the APK group total 3000 + 800 = 3800 bytes, while the downloads group
        // stays at 5000.
        write(new File(storage, Environment.DIRECTORY_DOWNLOADS + "/setup.apk"), 800); // listed under APKs only
    }

    @After
    public void cleanUp() {
        // Removes the whole relative storage tree, so the next test's scan sees only its own
        // files.
        JunkScanFragment.deleteRecursive(new File("storage"));
    }

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * A RecyclerView only creates and binds rows after it is measured and laid out, so this gives
     * it a 1080 by 4000 pixel box.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Matches a group header by its outer title view, or a file row by its inner name view, and
     * returns null when no row carries the title.
     */
    private static View row(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.tvAppNameOuter);
            if (name == null) name = child.findViewById(R.id.tvAppName);
            if (name != null && title.contentEquals(name.getText())) return child;
        }
        return null;
    }

    private static String size(View row) {
        return ((TextView) row.findViewById(R.id.tvMemorySize)).getText().toString();
    }

    @Test
    public void scanListsTheJunkFilesWithTheirSizesAndCleanDeletesTheCheckedOnes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("junkIntent");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        JunkScanFragment fragment =
                (JunkScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
        // The scan finishes off the main thread, so each round sleeps in real time and then runs
        // 200 ms of main looper work, for at most 200 rounds.
        for (int i = 0; i < 200 && fragment.getResultAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull(fragment.getResultAdapter());

        RecyclerView list = fragment.binding.rvJunk;
        View apkGroup = row(list, activity.getString(R.string.obseleteAPKs));
        // 3000 + 800 bytes from the two .apk files.
        assertEquals(AppUtils.formatFileSize(3800), size(apkGroup));
        assertEquals(AppUtils.formatFileSize(5000), size(row(list, activity.getString(R.string.downloadsFiles))));

        // Expanding the group adds its file rows to the list; idling the looper lets the adapter
        // update before the row is looked up.
        apkGroup.findViewById(R.id.clOuterMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppUtils.formatFileSize(3000), size(row(list, "old_game.apk")));

        fragment.binding.btnClean.performClick();
        // The deletion also runs off the main thread, so this polls until the checked APK is gone,
        // for at most 100 rounds.
        for (int i = 0; i < 100 && apk.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // The long idle lets the delayed work after the clean finish, so the cleaned view is shown
        // when it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(apk.exists());
        assertTrue(download.exists()); // downloads start unchecked
        assertEquals(View.VISIBLE, fragment.binding.cleanedView.root.getVisibility());
    }
}
