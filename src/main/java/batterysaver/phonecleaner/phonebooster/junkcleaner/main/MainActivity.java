/*
 * Hosts the dashboard and every tool screen. Dashboard cards, the settings icon and notification
 * or splash intents all go through openScreen, which replaces the mainHonme container and pushes
 * onto the back stack. Fragment view callbacks then rerun updateScreens to hide the dashboard
 * while any screen is up. onCreate also installs static AppUtils hooks that let screens recolor
 * the status bar, switch the temperature unit, request the notification permission and report a
 * purchase. The battery receiver is registered only between onResume and onPause. Back at the
 * dashboard leads to the rating dialog until the user has rated.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.Locale;

import app.battery.BatteryInfo;
import app.binding.ActivityMainBinding;
import app.main.ActionClickListener;
import app.main.BatteryStatusReceiver;
import app.main.RatingResetTask;
import app.main.ScrollElevationListener;
import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import app.tasks2.UiTask;
import app.ui.AppManagerFragment;
import app.ui.BatteryInfoFragment;
import app.ui.BatteryModesFragment;
import app.ui.BatterySliderFragment;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler;
import app.ui.JunkScanFragment;
import app.ui.PermissionFragment;
import app.ui.PowerFragment;
import app.ui.SetRatingFiveRunnable;
import app.ui.SetRatingOneRunnable;
import app.ui.SetRatingFourRunnable;
import app.ui.SetRatingThreeRunnable;
import app.ui.SetRatingTwoRunnable;
import app.ui.SettingsFragment;
import app.ui.SimpleCloudScanFragment;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import viewmodel.BatteryViewModel;
import com.willy.ratingbar.BaseRatingBar;

/**
 * The main screen: the live battery card, the shortcuts to each tool and the premium entry. It
 * hosts the tool screens in mainHonme / mainModes and opens the one a notification asks for.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static int requestCode;
    public static int DEFAULT_VALUE;
    public static int STATE;

    private ActivityMainBinding binding;
    /**
     * Created once in onCreate; registered only between onResume and onPause.
     */
    private BatteryStatusReceiver batteryReceiver;
    /**
     * The source passed to the latest permission request, held until the answer arrives in
     * onRequestPermissionsResult.
     */
    private String permissionSource;

    /**
     * At most one rating dialog at a time: a new one dismisses the old, and onDestroy dismisses
     * the last.
     */
    public Dialog ratingDialog;
    public BatteryViewModel viewModel;
    public BatteryInfo batteryInfo;
    public String batteryTechnology;
    /**
     * Battery temperature in Celsius as text. updateTemperatureUnit parses it, so it must be
     * numeric when set; null means no reading yet.
     */
    public String temp;
    public int batteryLevel;
    public int pluggedState;

    public ActivityMainBinding getBinding() {
        return binding;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // When MainApplication.localeManager is set, its wrapped context becomes this activity's
        // base, so resources resolve through it; otherwise the plain context is used.
        super.attachBaseContext(MainApplication.localeManager != null
                ? MainApplication.localeManager.wrapContext(newBase) : newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.rootLayout);
        // A ViewModelProvider keyed by this activity returns the same BatteryViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(BatteryViewModel.class);
        batteryReceiver = new BatteryStatusReceiver(this);

        binding.scrollView.setOnScrollChangeListener(new ScrollElevationListener(this));
        binding.ivPremium.setOnClickListener(new ClickDispatcher(this, 7));
        binding.ivSettings.setOnClickListener(this);
        binding.cardBattery.setOnClickListener(this);
        binding.cardBatteryInfo.setOnClickListener(this);
        binding.cardModes.setOnClickListener(this);
        binding.cardBooster.setOnClickListener(this);
        binding.cardJunk.setOnClickListener(this);
        binding.cardSecurity.setOnClickListener(this);
        binding.cardAppManager.setOnClickListener(this);
        binding.cardPermissions.setOnClickListener(this);
        // Registered non-recursively, so only fragments in this activity's own manager trigger the
        // check. The update is posted rather than run inline, so it runs after the callback
        // returns.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                      @NonNull View v, Bundle savedInstanceState) {
                        binding.rootLayout.post(MainActivity.this::updateScreens);
                    }

                    @Override
                    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        binding.rootLayout.post(MainActivity.this::updateScreens);
                    }
                }, false);

        // What the screens ask of their host.
        AppUtils.onBoolStringResult = (changed, what) -> {
            // Both arguments are ignored: any report resets the status bar to blue.
            AppUtils.applyStatusBarColor(R.color.blue, this);
            return Unit.INSTANCE;
        };
        // The changed flag is not read; the saved unit decides. Empty or "C" gives Celsius,
        // anything else Fahrenheit. With no reading yet, there is nothing to convert.
        AppUtils.temperatureUnitCallback = changed -> {
            if (temp != null) {
                String unit = PrefsHelper.getInstance(this).getString("TemperatureUnitSave");
                updateTemperatureUnit(this, !unit.isEmpty() && !unit.equals("C"));
            }
            return Unit.INSTANCE;
        };
        // On API 33 and later POST_NOTIFICATIONS is a runtime permission, so the request goes out
        // with code 202 and the source is forwarded from onRequestPermissionsResult. Below 33
        // there is nothing to ask, so the source goes straight to permissionCallback.
        AppUtils.permissionRequestCallback = source -> {
            permissionSource = source;
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 202);
            } else if (AppUtils.permissionCallback != null) {
                AppUtils.permissionCallback.invoke(source);
            }
            return Unit.INSTANCE;
        };
        // A true purchase report hides the premium button; false shows it again.
        AppUtils.onBooleanResult = bought -> {
            binding.ivPremium.setVisibility(bought ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
        };
        // Initial state, set before any purchase report arrives.
        binding.ivPremium.setVisibility(AppUtils.isPremium(this) ? View.GONE : View.VISIBLE);

        // The rating prompt is offered once after a finished task until the user has rated.
        PrefsHelper prefs = PrefsHelper.getInstance(this);
        // Set on every launch until RattingSubmitted is true; nothing here clears it.
        if (!prefs.getBoolean("RattingSubmitted")) {
            prefs.putBoolean("ShouldShowRAtUs", true);
        }
        // UiTask kind 6 runs on the main looper 1500 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new UiTask(6, this), 1500);
        // The alerts turned on with the terms (or earlier) need the monitor running.
        if (prefs.getBoolean("ISLOWBATTERYAALERTENABLE") || prefs.getBoolean("ISOVERHEATINGALERTENABLED")
                || prefs.getBoolean("AutoSwitchModeOn") || prefs.getBoolean("ShouldShowOnLockScreen")) {
            // Started from onCreate while the activity is in the foreground, where a plain
            // startService is permitted on recent Android versions.
            startService(new Intent(this, ScreenOnOffService.class));
        }

        // Only on a fresh start: after recreation the fragment manager restores the open screen,
        // and opening it again would stack a duplicate.
        if (savedInstanceState == null) {
            openFromIntent(getIntent());
        }
        // Sets the dashboard's visibility to match any fragments restored with the saved state.
        updateScreens();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent; the named screen opens
        // on top of whatever is showing.
        setIntent(intent);
        openFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right after
        // registering and the card refreshes on every resume. From API 33 the overload with an
        // explicit export flag is used.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(batteryReceiver, batteryFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(batteryReceiver, batteryFilter);
        }
    }

    @Override
    protected void onPause() {
        // Paired with onResume; unregistering a receiver that is not registered would throw
        // IllegalArgumentException.
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Bluetooth connect refusals are counted: after two the screens send the user to app details.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.BLUETOOTH_CONNECT.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                PrefsHelper prefs = PrefsHelper.getInstance(this);
                prefs.putInt("BLUTOOTHPERMISSION", prefs.getInt("BLUTOOTHPERMISSION") + 1);
            }
        }
        // Only the notification request forwards, and it does so whether the permission was
        // granted or denied; the callback must check the result itself.
        if (requestCode == 202 && AppUtils.permissionCallback != null) {
            AppUtils.permissionCallback.invoke(permissionSource);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window does not outlive the activity.
        if (ratingDialog != null) {
            ratingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Open screens pop first. Only at the dashboard does back either show the rating prompt
        // with comingFrom "out" or finish.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (!PrefsHelper.getInstance(this).getBoolean("RattingSubmitted")) {
            showRatingDialog("out");
        } else {
            finish();
        }
    }

    /** The notification shortcuts and the splash / language screens name the screen by action. */
    private void openFromIntent(Intent intent) {
        // No intent or no action does nothing; a launcher's MAIN action and any unknown action
        // fall to default.
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        Bundle args = new Bundle();
        switch (action) {
            case "InfoIntent":
                // Tagged Splash here, while the dashboard card tags Main, which marks this entry
                // point apart from the card's.
                args.putString("FROM", "Splash");
                openScreen(new BatteryInfoFragment(), args);
                break;
            case "batteryIntent":
                openScreen(new BatterySliderFragment(), args);
                break;
            case "boosterIntent":
                openScreen(new PowerFragment(), args);
                break;
            case "securityIntent":
                // The notification entry sends "notification" as the source in both source keys.
                openScreen(new SimpleCloudScanFragment(), securityArgs("notification"));
                break;
            case "junkIntent":
                openScreen(new JunkScanFragment(), args);
                break;
            case "settingIntent":
                openScreen(new SettingsFragment(), args);
                break;
            case "ModesIntent":
                args.putString("ComingFrom", "Main");
                openScreen(new BatteryModesFragment(), args);
                break;
            default:
                break;
        }
    }

    /**
     * A fresh bundle per call. The start time is wall-clock, and the same source string goes under
     * FROM and come_from, e.g. "button" from the card and "notification" from the intent.
     */
    private Bundle securityArgs(String from) {
        Bundle args = new Bundle();
        args.putLong("come_start_time", System.currentTimeMillis());
        args.putString("FROM", from);
        args.putBoolean("needscan", true);
        args.putString("come_from", from);
        return args;
    }

    @Override
    public void onClick(View v) {
        // An unmatched id falls through every branch and opens nothing. Only the info and modes
        // screens add extras here; security builds its own bundle.
        Bundle args = new Bundle();
        int id = v.getId();
        if (id == R.id.cardBattery) {
            openScreen(new BatterySliderFragment(), args);
        } else if (id == R.id.cardBatteryInfo) {
            args.putString("FROM", "Main");
            openScreen(new BatteryInfoFragment(), args);
        } else if (id == R.id.cardModes) {
            args.putString("ComingFrom", "Main");
            openScreen(new BatteryModesFragment(), args);
        } else if (id == R.id.cardBooster) {
            openScreen(new PowerFragment(), args);
        } else if (id == R.id.cardJunk) {
            openScreen(new JunkScanFragment(), args);
        } else if (id == R.id.cardSecurity) {
            openScreen(new SimpleCloudScanFragment(), securityArgs("button"));
        } else if (id == R.id.cardAppManager) {
            openScreen(new AppManagerFragment(), args);
        } else if (id == R.id.cardPermissions) {
            openScreen(new PermissionFragment(), args);
        } else if (id == R.id.ivSettings) {
            openScreen(new SettingsFragment(), args);
        }
    }

    /**
     * replace swaps out whatever is in mainHonme, and addToBackStack lets back return to it.
     * commit is asynchronous, so the fragment lifecycle callbacks, not this method, refresh
     * updateScreens once the new view exists.
     */
    private void openScreen(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainHonme, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** The main page shows only while no screen is open over it. */
    private void updateScreens() {
        // mainModes is checked too: a fragment in either container hides both the app bar and the
        // dashboard.
        boolean screenOpen = getSupportFragmentManager().findFragmentById(R.id.mainHonme) != null
                || getSupportFragmentManager().findFragmentById(R.id.mainModes) != null;
        binding.appBar.setVisibility(screenOpen ? View.GONE : View.VISIBLE);
        binding.scrollView.setVisibility(screenOpen ? View.GONE : View.VISIBLE);
    }

    /** Shows the battery temperature in Fahrenheit (true) or Celsius. */
    public static void updateTemperatureUnit(MainActivity activity, boolean fahrenheit) {
        String tempStr;
        // Example: temp "30.0" gives 30 × 9 / 5 + 32 = 86.0, shown as "86.0°F", or "30.0°C" by
        // float concatenation. A null temp reads as 0, giving 32.0°F or 0.0°C. Non-numeric text
        // throws NumberFormatException.
        float celsius = activity.temp != null ? Float.parseFloat(activity.temp) : 0f;
        if (fahrenheit) {
            tempStr = String.format(Locale.getDefault(), "%.1f\u00b0F", celsius * 9 / 5 + 32);
        } else {
            tempStr = celsius + "\u00b0C";
        }
        activity.binding.tvTemperature.setText(tempStr);
        if (activity.batteryInfo != null) {
            // batteryInfo keeps the formatted text, unit included, not the number.
            activity.batteryInfo.temperature = tempStr;
        }
    }

    /**
     * The rating dialog: the stars fill one by one, then reset to 0 for the user's rating.
     * comingFrom "out" is the exit prompt.
     */
    public void showRatingDialog(String comingFrom) {
        // A dialog on a finishing or destroyed activity cannot attach its window, so the call is
        // dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (ratingDialog != null) {
            ratingDialog.dismiss();
        }
        Dialog dialog = new Dialog(this, R.style.CustomDialogFullWidth);
        dialog.setContentView(R.layout.dialog_rating);
        ratingDialog = dialog;

        // Ref.ObjectRef boxes let the delayed runnables, the OK listener and RatingResetTask share
        // the same rating bar and gif view.
        Ref.ObjectRef ratingBar = new Ref.ObjectRef();
        ratingBar.element = dialog.findViewById(R.id.ratingBar);
        Ref.ObjectRef rateGifView = new Ref.ObjectRef();
        rateGifView.element = dialog.findViewById(R.id.iv_rate_gif);
        Button okButton = dialog.findViewById(R.id.btn_ok_pdf);
        ImageView handView = dialog.findViewById(R.id.iv_rate_hand);

        okButton.setText(getString("out".equals(comingFrom) ? R.string.exit : R.string.RateUs));
        // The button and the bar both start disabled, so taps during the star animation neither
        // rate nor submit.
        okButton.setEnabled(false);
        ((BaseRatingBar) ratingBar.element).setClickable(false);
        okButton.setOnClickListener(new ActionClickListener(ratingBar, this, comingFrom, 0));
        dialog.findViewById(R.id.iv_cross).setOnClickListener(new ClickHandler(5, this));

        Handler handler = new Handler(Looper.getMainLooper());
        // One star every 200 ms from 300 to 1100 ms, with the fifth step also given the hand view.
        // The reset follows 500 ms after the last star, at 1600 ms.
        handler.postDelayed(new SetRatingOneRunnable(ratingBar, 1), 300);
        handler.postDelayed(new SetRatingTwoRunnable(ratingBar, 1), 500);
        handler.postDelayed(new SetRatingThreeRunnable(ratingBar, 1), 700);
        handler.postDelayed(new SetRatingFourRunnable(ratingBar, 1), 900);
        handler.postDelayed(new SetRatingFiveRunnable(ratingBar, handView, 1), 1100);
        handler.postDelayed(new RatingResetTask(this, ratingBar, okButton, comingFrom, rateGifView), 1600);
        // Shown at once; the posted steps then play over the open dialog.
        dialog.show();
    }
}
