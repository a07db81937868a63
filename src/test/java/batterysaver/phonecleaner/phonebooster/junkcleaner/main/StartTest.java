/*
 * Robolectric test of a first run: the splash screen, a tap on agree, the language screen, a tap
 * on done, then the main screen with a BatteryInfoFragment in R.id.mainHonme. Robolectric only
 * records the activities that are started, so each next screen is built here from the intent the
 * previous one recorded.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import app.ui.BatteryInfoFragment;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshStore() {
        // Static fields outlive a test within one JVM, so both are reset before every test so that
        // each test starts from the same state.
        PrefsHelper.instance = null;
        AppUtils.lastClickTime = 0L;
    }

    @Test
    public void launcherGoesThroughTermsAndLanguageToTheBatteryAnalysisOnTheMainScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.getBinding().agreeButton.performClick();
        // The main looper is paused, so its clock is moved on 20 s so that the tasks the splash
        // posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Intent language = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectLanguage.class.getName(), language.getComponent().getClassName());

        SelectLanguage select = Robolectric.buildActivity(SelectLanguage.class, language).setup().get();
        select.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent main = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The language screen must hand the main screen this action.
        assertEquals("InfoIntent", main.getAction());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme) instanceof BatteryInfoFragment);
    }
}
