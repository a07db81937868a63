/*
 * Robolectric tests for the premium purchase screen and for ScreenOnOffService. The premium test
 * checks the price on the continue button, and that a purchase must be present before a click
 * records premium and finishes the activity with RESULT_OK. The service tests start
 * ScreenOnOffService directly and send it screen-on and battery broadcasts. They poll with waitFor
 * because the service reacts through background work. freshState resets statics that would
 * otherwise carry over between tests.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.b_2;

import java.time.Duration;
import java.util.Collections;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService;

@RunWith(RobolectricTestRunner.class)
public class LockAndPremiumTest {

    /**
     * The test application; services, broadcasts and started activities are all read through its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshState() {
        PrefsHelper.instance = null;
        // AppUtils.lastClickTime is a static that outlives a test, so it is put back to zero here.
        AppUtils.lastClickTime = 0L;
        b_2.clearPurchases();
    }

    @Test
    public void premiumShowsThePriceStaysUnpaidWithoutAPurchaseAndRecordsABoughtOne() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class,
                new Intent(app, PremiumActivity.class)).setup().get();
        // idle runs the pending main-looper work so the button text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Button buy = premium.getBinding().purchaseLayout.findViewById(R.id.continueButton);
        assertEquals(premium.getString(R.string._continue) + " " + b_2.PRICE, buy.getText().toString());

        // This first click comes before any purchase is added, so premium must stay off and the
        // screen must stay open.
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils.isPremium(premium));
        assertFalse(premium.isFinishing());

        b_2.addPurchase(premium.getString(R.string.PRODUCT_ID));
        // The looper runs for two seconds after addPurchase so that any work posted in that time
        // finishes before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils.isPremium(premium));
        assertEquals(Activity.RESULT_OK, shadowOf(premium).getResultCode());
        assertTrue(premium.isFinishing());
    }

    @Test
    public void screenOnWhileLockedShowsTheLockScreenOnlyWhileTheOptionIsOn() {
        // The lock-screen option is on, the keyguard is locked, no processes are listed and
        // overlays are allowed. With these conditions, a screen-on broadcast must start
        // LockScreenActivity.
        PrefsHelper.getInstance(app).putBoolean("ShouldShowOnLockScreen", true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        ShadowSettings.setCanDrawOverlays(true);
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(ScreenOnOffService.class, new Intent(app, ScreenOnOffService.class))
                .create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Polls for up to ten seconds, because the service reacts off the main thread.
        Intent started = waitFor(10, () -> shadowOf(app).getNextStartedActivity());
        assertNotNull(started);
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("removebottomnav", started.getStringExtra("setSystemUIVisibility"));

        // With the option turned off, the same broadcast must start nothing within two seconds,
        // which waitFor confirms by returning null.
        PrefsHelper.getInstance(app).putBoolean("ShouldShowOnLockScreen", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(waitFor(2, () -> shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void monitorPostsItsOngoingNotificationAndALowBatteryAlertAtTenPercent() {
        PrefsHelper.getInstance(app).putBoolean("ISLOWBATTERYAALERTENABLE", true);
        Robolectric.buildService(ScreenOnOffService.class, new Intent(app, ScreenOnOffService.class))
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ongoing notification must be posted under id 9009 right after the service starts.
        Notification ongoing = shadowOf(manager).getNotification(9009);
        assertNotNull(ongoing);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A level of 10 on a scale of 100 is ten percent, and the test expects an alert at that
        // level. A temperature extra is sent as well.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        // The alert comes from background work, so it is polled for under id 6767667.
        Notification alert = waitFor(10, () -> shadowOf(manager).getNotification(6767667));
        assertNotNull(alert);
        // The alert must use the misc channel and carry the lowBatteryNotification title.
        assertEquals("misc", alert.getChannelId());
        assertEquals(app.getString(R.string.lowBatteryNotification),
                alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Runs the main looper while background (Dispatchers.IO) work finishes; null if nothing came within the given seconds. */
    private static <T> T waitFor(int seconds, Supplier<T> check) {
        // Runs seconds * 20 rounds with a 50 ms sleep in each, so a value of 10 gives 200 rounds,
        // roughly ten seconds of real time.
        for (int i = 0; i < seconds * 20; i++) {
            // The main looper is idled first in each round so that results posted back from
            // background threads are delivered before check runs.
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is rethrown as an AssertionError so that the test fails instead of
                // carrying on.
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
