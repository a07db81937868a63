/*
 * Launches the app: it connects billing, starts the p9.b_2 fetch and wires the terms screen. After
 * that, the click, task and listener objects built here take over, and the screen moves on through
 * navigateNext. The public fields are plain state on the activity that those objects can set and
 * read. canShowAd mirrors whether the activity is resumed: true from onResume until onPause.
 * adShowing makes the return to the foreground continue to navigateNext.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;

import app.binding.SplashScreenBinding;
import app.main.ConfigTaskHandler;
import app.main.SplashPurchaseListener;
import app.prefs.PrefsHelper;
import app.ui.ClickDispatcher2;
import app.ui.ScreenClickHandler;
import app.ui.ScreenClickRouter;
import batterysaver.dev.bytes.adsmanager.InterAdPair;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * The launcher. On first run it shows the terms (agree, privacy policy, terms links); once agreed
 * it runs the progress with the splash interstitial, restores premium and fetches the remote
 * config, then goes on through navigateNext.
 */
public class SplashScreenActivity extends AppCompatActivity {

    private SplashScreenBinding binding;
    private j2.BillingHelper billingHelper;

    public long timeoutMillis;
    public ValueAnimator progressAnimator;
    public InterAdPair interAdPair;
    public boolean adLoadFinished;
    public boolean adShowing;
    public boolean canShowAd;

    public SplashScreenBinding getBinding() {
        return binding;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MainApplication.localeManager != null
                ? MainApplication.localeManager.wrapContext(newBase) : newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashScreenBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.rootLayout);

        billingHelper = new j2.BillingHelper(this,
                Collections.singletonList(getString(R.string.PRODUCT_ID)), new SplashPurchaseListener(this));
        billingHelper.connect();
        p9.b_2 remoteConfig = p9.b_2.getInstance();
        // The completion listener receives both this activity and the instance, so it can read
        // values once fetchAndActivate finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new ConfigTaskHandler(this, remoteConfig));

        binding.privacyPolicy.setOnClickListener(new ClickDispatcher2(10, this));
        binding.termsConditions.setOnClickListener(new ScreenClickHandler(9, this));
        binding.agreeButton.setOnClickListener(new ScreenClickRouter(this, 10));

        // Terms agreed on an earlier run: go on at once, as the agree button does.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("ISAGREETOTERMSANDCONDIONS", false)) {
            // performClick runs the agree listener at once, inside onCreate, so a returning user
            // goes on without a tap.
            binding.agreeButton.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the adShowing check, so anything that runs from here on sees the activity as
        // able to show an ad.
        canShowAd = true;
        // Back from the splash interstitial.
        if (adShowing) {
            navigateNext();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so nothing that runs while pausing treats the activity as
        // still in front.
        canShowAd = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        billingHelper.release();
        super.onDestroy();
    }

    /** First run -> language choice; else the battery analysis on the main screen. */
    public void navigateNext() {
        // After the first call, finish() has already run, so any later call (for example from
        // onResume) returns here instead of opening a second screen.
        if (isFinishing()) {
            return;
        }
        Intent intent;
        // The flag is only read here. Until some other code stores true, every launch opens the
        // language screen.
        if (!PrefsHelper.getInstance(this).getBoolean("1stTimeLanguageSelection")) {
            intent = new Intent(this, SelectLanguage.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.setAction("InfoIntent");
        }
        startActivity(intent);
        finish();
    }
}
