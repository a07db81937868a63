/*
 * Drives the app with no input under Robolectric and saves a PNG of each screen it reaches. main
 * passes its arguments into the sandbox as system properties and runs Run through JUnitCore.
 * Run.start seeds the battery state, starts the launcher activity, then advances the main looper
 * in 100 ms steps. After each step it starts the activities the app asked for, tears down the
 * finished ones and shoots the fragments that have newly come into view. running is the back stack
 * with its front at the end, stopped marks the covered activities, and captured keeps anything
 * from being shot twice.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's host here (README "Start"): launches the activity that the manifest names as
 * MAIN/LAUNCHER, lets the main looper run so that the app goes on by itself from screen to screen
 * (starting each activity the app starts, finishing the ones it finishes), and writes a PNG of each
 * activity's window and of the window with each fragment shown in it to target/screens/. It taps
 * nothing. Optional arguments: the looper time to run, in seconds (default 90), then 'returning' to start
 * as a returning user (terms agreed and language chosen on an earlier run).
 */
public final class StartHost {

    /**
     * The exit status is 0 only when Run's one test passed, so a calling script can tell a run
     * that threw.
     */
    public static void main(String[] args) {
        // A system property, as the sandbox loads its own copy of this class.
        System.setProperty("start.seconds", args.length > 0 ? args[0] : "90");
        // Only an exact second argument, returning, turns this on; the arguments 30 returning run
        // for 30 s as a returning user.
        System.setProperty("start.returning", String.valueOf(args.length > 1 && args[1].equals("returning")));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric's sandbox; it is started by main, not by the test run. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        /**
         * The host looks for changes only between steps, so a fragment that appears and goes
         * within one step is never shot.
         */
        private static final long STEP_MS = 100;
        /** Stops once the app has stayed on one screen this long. */
        private static final long QUIET_MS = 20_000;

        private final File outDir = new File("target/screens");
        /**
         * The back stack, oldest first; the last controller is the front activity, whose window is
         * captured.
         */
        private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
        /**
         * An identity set of the activities and fragments already shot; a new instance of a class
         * seen before is shot again.
         */
        private final Set<Object> captured = Collections.newSetFromMap(new IdentityHashMap<>());
        /**
         * Controllers stopped because another activity started over them; close then skips pause
         * and stop, and closeFinishedActivities restarts the one that comes back to the front.
         */
        private final Set<Object> stopped = Collections.newSetFromMap(new IdentityHashMap<>());
        /**
         * Counts the files written and numbers their names, starting at 01.
         */
        private int shots;

        @Test
        public void start() throws Exception {
            outDir.mkdirs();
            // Old PNGs are deleted so that the numbered files are this run's only; listFiles gives
            // null when the folder cannot be listed.
            File[] old = outDir.listFiles((dir, name) -> name.endsWith(".png"));
            if (old != null) {
                for (File f : old) {
                    f.delete();
                }
            }
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Without a launch intent, the first MAIN/LAUNCHER activity of this package found in
            // the manifest is used.
            if (launch == null) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
                if (found.isEmpty()) {
                    throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
                }
                launch = main.setClassName(app, found.get(0).activityInfo.name);
            }
            // The platform's part: the sticky battery state that Android always holds, and the
            // battery's current draw (microamperes).
            shadowOf(app.getSystemService(BatteryManager.class))
                    .setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -450_000L);
            // The level is 80 of 100, discharging and unplugged; voltage is in millivolts and
            // temperature in tenths of a degree Celsius, so 300 means 30.0 °C.
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                    .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                    .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                    .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_PRESENT, true);
            // Sticky, so a receiver that the app registers later for ACTION_BATTERY_CHANGED gets
            // this intent at once.
            app.sendStickyBroadcast(battery);
            // True only when main stored the text true; commit writes synchronously, before the
            // first activity reads the preferences.
            if (Boolean.getBoolean("start.returning")) {
                // A returning user: the terms were agreed and the language chosen on an earlier run.
                android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                        .putBoolean("ISAGREETOTERMSANDCONDIONS", true).putBoolean("1stTimeLanguageSelection", true).commit();
            }
            System.out.println("launching " + launch.getComponent().getClassName());
            startActivity(launch);

            long quiet = 0;
            // The default of 90 gives 90000 ms, at most 900 steps; the loop also ends once no
            // activity is running.
            long runMs = Long.parseLong(System.getProperty("start.seconds", "90")) * 1000;
            for (long t = 0; t < runMs && !running.isEmpty(); t += STEP_MS) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
                boolean changed = followStartedActivities(app);
                // |= rather than ||, so all three checks run on every step, even after one of them
                // has seen a change.
                changed |= closeFinishedActivities();
                changed |= captureNewScreens();
                // 200 steps in a row with no change make 20000 ms and end the run.
                quiet = changed ? 0 : quiet + STEP_MS;
                if (quiet >= QUIET_MS) {
                    System.out.println("no change for " + QUIET_MS / 1000 + " s: stopping");
                    break;
                }
            }
            // The front activity is shot once more with the suffix -last, even if it was shot
            // before, to record the final state.
            if (!running.isEmpty()) {
                // Where the app has got to by itself.
                capture(running.get(running.size() - 1).get(), null, "-last");
            }
            System.out.println(shots + " screens written to " + outDir.getAbsolutePath());
        }

        /** Starts, as Android would, each activity of this app that the app asked for. */
        private boolean followStartedActivities(Application app) throws Exception {
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = next.getComponent();
                // An implicit intent is followed only when its first match is in this app;
                // setComponent lets startActivity load the class by name.
                if (component == null) {
                    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(next, 0);
                    if (found.isEmpty() || !app.getPackageName().equals(found.get(0).activityInfo.packageName)) {
                        System.out.println("outside the app, not followed: " + next);
                        continue;
                    }
                    component = new ComponentName(app, found.get(0).activityInfo.name);
                    next.setComponent(component);
                }
                // Explicit intents to another package are logged and dropped.
                if (!app.getPackageName().equals(component.getPackageName())) {
                    System.out.println("outside the app, not followed: " + next);
                    continue;
                }
                startActivity(next);
                changed = true;
            }
            return changed;
        }

        @SuppressWarnings("unchecked")
        private void startActivity(Intent intent) throws Exception {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int flags = intent.getFlags();
            // CLEAR_TASK closes every running activity first, walking a copy because close removes
            // entries from running.
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                    close(c);
                }
            } else if ((flags & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
                for (ActivityController<? extends Activity> c : running) {
                    if (c.get().getClass() == cls && !c.get().isFinishing()) {
                        System.out.println("new intent for " + cls.getSimpleName() + ": " + intent.getAction());
                        c.newIntent(intent);
                        return;
                    }
                }
            }
            // The covered activity is paused and stopped only once; the stopped set keeps a later
            // start from stopping it again.
            if (!running.isEmpty()) {
                ActivityController<? extends Activity> top = running.get(running.size() - 1);
                if (!top.get().isFinishing() && !stopped.contains(top)) {
                    top.pause().stop();
                    stopped.add(top);
                }
            }
            System.out.println("start " + cls.getSimpleName()
                    + (intent.getAction() != null ? " (" + intent.getAction() + ")" : ""));
            // setup takes the activity through create, start and resume; idle then runs what it
            // posted, so its fragments are attached before the capture.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            running.add(controller);
            shadowOf(Looper.getMainLooper()).idle();
            // The activity alone when it shows no fragment; else each fragment (next step).
            if (!captureNewScreens()) {
                capture(controller.get(), null, "");
            }
        }

        private boolean closeFinishedActivities() {
            boolean changed = false;
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    close(c);
                    changed = true;
                }
            }
            // The new front activity, if it was stopped earlier, goes through restart, start and
            // resume, as on returning to it; stopped.remove both tests for the mark and clears it.
            if (changed && !running.isEmpty()) {
                ActivityController<? extends Activity> top = running.get(running.size() - 1);
                if (!top.get().isFinishing() && stopped.remove(top)) {
                    System.out.println("back to " + top.get().getClass().getSimpleName());
                    top.restart().start().resume();
                }
            }
            return changed;
        }

        private void close(ActivityController<? extends Activity> c) {
            System.out.println("finish " + c.get().getClass().getSimpleName());
            running.remove(c);
            try {
                // A stopped activity only needs destroy, since pausing it again is not a valid
                // lifecycle step.
                if (stopped.remove(c)) {
                    c.destroy();
                } else {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                System.out.println("closing " + c.get().getClass().getSimpleName() + ": " + e);
            }
        }

        /** A PNG of the top window for each fragment that has come into view since the last step. */
        private boolean captureNewScreens() throws Exception {
            if (running.isEmpty()) {
                return false;
            }
            Activity top = running.get(running.size() - 1).get();
            boolean changed = false;
            // A front activity that is not a FragmentActivity yields false, so startActivity
            // shoots the bare activity instead.
            if (top instanceof FragmentActivity) {
                List<Fragment> shown = new ArrayList<>();
                collect(((FragmentActivity) top).getSupportFragmentManager().getFragments(), shown);
                for (Fragment f : shown) {
                    if (!captured.contains(f)) {
                        capture(top, f, "");
                        changed = true;
                    }
                }
            }
            return changed;
        }

        private void collect(List<Fragment> fragments, List<Fragment> out) {
            for (Fragment f : fragments) {
                // Depth first, parents before their children; the children of a hidden or paused
                // fragment are skipped.
                if (f.isResumed() && f.isVisible() && f.getView() != null) {
                    out.add(f);
                    collect(f.getChildFragmentManager().getFragments(), out);
                }
            }
        }

        private void capture(Activity activity, Fragment fragment, String suffix) throws Exception {
            captured.add(fragment != null ? fragment : activity);
            View window = activity.getWindow().getDecorView();
            // At least 1 pixel, as Bitmap.createBitmap throws on a zero width or height, for
            // example before layout.
            int width = Math.max(window.getWidth(), 1);
            int height = Math.max(window.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The whole decor view is drawn, so a fragment's file shows the full window around it.
            window.draw(new Canvas(bitmap));
            // For example, the third shot is 03-MainActivity-BatteryInfoFragment.png; %02d pads to
            // two digits, so shot 100 gets three.
            String name = String.format("%02d-%s%s%s.png", ++shots, activity.getClass().getSimpleName(),
                    fragment != null ? "-" + fragment.getClass().getSimpleName() : "", suffix);
            try (FileOutputStream out = new FileOutputStream(new File(outDir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + name);
        }
    }
}
