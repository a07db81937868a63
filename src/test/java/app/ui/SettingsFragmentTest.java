/*
 * Robolectric tests for the settings screen that MainActivity opens for the settingIntent action.
 * openSettings keeps the ActivityController, so shownSettings can find the fragment of the current
 * activity even after a theme change recreates it. Dialog rows are exercised by clicking the row,
 * idling and picking an item from the latest dialog; the test then checks the stored key and what
 * the row shows or which intent was started. The before and after hooks reset the global night
 * mode, the default locale, the registered AppCompat delegates and the prefs singleton, because
 * all of these outlive a single test.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity;
import com.willy.ratingbar.BaseRatingBar;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Captured when the test object is built, before any test changes the default, so
     * restoreGlobals can put it back.
     */
    private final Locale locale = Locale.getDefault();
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void freshStore() throws ReflectiveOperationException {
        PrefsHelper.instance = null;
        // Robolectric leaves earlier tests' activities alive; a night-mode change would recreate them too.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void restoreGlobals() {
        // Night mode and the default locale are process-wide, so each test's changes to them are
        // undone here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Locale.setDefault(locale);
    }

    private SettingsFragment openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("settingIntent");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Two seconds of looper time lets the fragment transaction finish before the fragment is
        // looked up.
        idle(2);
        return shownSettings();
    }

    /** The settings fragment of the controller's current activity (a new one after recreation). */
    private SettingsFragment shownSettings() {
        activity = controller.get();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainHonme);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void chooseItem(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // With a null view, the click still reaches the list's item listener with the given
        // position and id.
        list.performItemClick(null, position, position);
        idle(2);
    }

    private PrefsHelper prefs() {
        return PrefsHelper.getPrefsInstance(activity);
    }

    @Test
    public void choosingFahrenheitSavesTheUnitAndShowsItOnTheRow() {
        SettingsFragment settings = openSettings();
        // The second settings row holds the temperature unit, and item 1 must store F.
        settings.binding.secondSettingRow.performClick();
        idle(2);
        chooseItem(1);

        assertEquals("F", prefs().getString("TemperatureUnitSave"));
        // The chosen unit must appear at the start of versionText, written as the degree sign
        // followed by F.
        assertTrue(settings.binding.versionText.getText().toString().startsWith("°F"));
    }

    @Test
    public void choosingALanguageAndDoneSavesItAndRestartsIntoTheMainScreen() {
        openSettings().binding.cpuRow.performClick();
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.langRecView);
        // A layout 10000 pixels tall makes the RecyclerView bind enough rows for position 5 to
        // have a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(5).itemView.performClick(); // French (française)
        idle(2);
        // tv_Clean confirms the choice. The language must then be stored under three keys, and the
        // activity must restart into MainActivity.
        dialog.findViewById(R.id.tv_Clean).performClick();
        idle(2);

        assertEquals(5, prefs().prefs.getInt("dl_language", -1));
        assertEquals("French (française)", prefs().getString("current_language"));
        // MainApplication.localeManager keeps its own preferences, and the code fr must appear
        // there under language_key.
        assertEquals("fr", MainApplication.localeManager.getPreferences().getString("language_key", ""));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void turningTheLowBatteryAlertOnStoresItAndStartsTheScreenService() {
        // POST_NOTIFICATIONS is granted up front, so the path tested here is the one where the
        // permission is already held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.POST_NOTIFICATIONS");
        SettingsFragment settings = openSettings();
        org.robolectric.shadows.ShadowApplication app = shadowOf(activity.getApplication());
        // Drains the services started during setup, so the next service read afterwards is the one
        // the switch caused.
        while (app.getNextStartedService() != null) { }
        assertFalse(settings.binding.autoCleanSwitch.isChecked());

        // The switch starts off. One click must store the alert flag and start ScreenOnOffService.
        settings.binding.autoCleanSwitch.performClick();
        idle(2);

        assertTrue(prefs().getBoolean("ISLOWBATTERYAALERTENABLE"));
        assertEquals(ScreenOnOffService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
    }

    /** Background colours of the settings screen and of the main screen under it. */
    private int[] backgrounds() {
        // Reads the fragment through shownSettings because a theme choice can recreate the
        // activity, which would leave older references pointing at the destroyed one.
        SettingsFragment settings = shownSettings();
        return new int[] {((ColorDrawable) settings.binding.extraContainer.getBackground()).getColor(),
                ((ColorDrawable) activity.getBinding().rootLayout.getBackground()).getColor()};
    }

    @Test
    public void choosingTheDarkThemeDarkensTheScreensAndLightRestoresThem() {
        openSettings().binding.firstSettingRow.performClick();
        idle(2);
        // Item 2 of the theme dialog must store DARKMODE and set the global night mode to
        // MODE_NIGHT_YES.
        chooseItem(2);

        assertEquals("DARKMODE", prefs().getString("THEMEMODESD"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The settings container and the main root must carry the same dark colour, showing that
        // the new theme reached both screens.
        assertArrayEquals(new int[] {0xFF121212, 0xFF121212}, backgrounds());

        // Looks the fragment up again, since the theme switch may have replaced it.
        shownSettings().binding.firstSettingRow.performClick();
        idle(2);
        // Item 1 must bring both backgrounds back to the light colour.
        chooseItem(1);
        assertArrayEquals(new int[] {0xFFECEFF1, 0xFFECEFF1}, backgrounds());
    }

    @Test
    public void thePremiumFooterOpensThePurchaseScreen() {
        SettingsFragment settings = openSettings();
        // With nothing bought, the footer must be shown, and clicking it must start
        // PremiumActivity.
        assertEquals(View.VISIBLE, settings.binding.footerLayout.getVisibility());
        settings.binding.footerLayout.performClick();

        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private Intent rate(SettingsFragment settings, int stars) {
        settings.binding.thirdSettingRow.performClick();
        idle(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rating dialog's custom view sits in appcompat's custom frame. Its first child is the
        // content layout, and the first child of that is the rating bar.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        BaseRatingBar bar = (BaseRatingBar) content.getChildAt(0);
        // The rating is set directly rather than by touch, and the positive button then submits
        // it.
        bar.setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        // Each call takes the next started activity off the shadow's queue, so back-to-back calls
        // see their own intents.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fourOrFiveStarsOpenTheStorePageAndFewerAnEmail() {
        SettingsFragment settings = openSettings();

        // Five stars must open a market link, while two stars must open a SENDTO intent with a
        // mailto address.
        assertEquals("market", rate(settings, 5).getData().getScheme());
        Intent mail = rate(settings, 2);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void theLockScreenSwitchAsksForOverlayPermissionAndStartsTheServiceOnceGranted() {
        SettingsFragment settings = openSettings();
        // Overlays are denied first, so the switch shows an explanation dialog whose btn_ok_pdf
        // button requests ACTION_MANAGE_OVERLAY_PERMISSION.
        ShadowSettings.setCanDrawOverlays(false);
        settings.binding.notificationSwitch.performClick();
        idle(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_pdf).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        org.robolectric.shadows.ShadowApplication app = shadowOf(activity.getApplication());
        // Drains earlier service starts so that the check below sees only the start that follows
        // the grant.
        while (app.getNextStartedService() != null) { }

        // Overlays are allowed before RESULT_OK is returned, which mimics the user granting them.
        // The result must then store the lock-screen flag, check the switch and start
        // ScreenOnOffService.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, null);
        idle(2);

        assertTrue(prefs().getBoolean("ShouldShowOnLockScreen"));
        assertTrue(settings.binding.notificationSwitch.isChecked());
        assertEquals(ScreenOnOffService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theShareRowSharesTheStoreLinkAndThePolicyRowOpensThePolicyPage() {
        SettingsFragment settings = openSettings();
        settings.binding.root.findViewById(R.id.shareRow).performClick();
        // The share row starts a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT.
        // The shared text must end with the store id of this package.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        settings.binding.root.findViewById(R.id.privacyPolicyRow).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy row must open an https page with ACTION_VIEW.
        assertTrue(policy.getDataString().startsWith("https://"));
    }
}
