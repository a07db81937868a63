/*
 * Sets up the process-wide language and theme at startup and keeps the ads preloaded for the rest
 * of the app. attachBaseContext creates the static localeManager before any activity exists, so
 * activities that wrap their own context can read it. onCreate then applies the theme saved under
 * THEMEMODESD. initialize must be called before anything reads the ad fields: it sets initializer
 * and, for non-premium users only, starts both loads, whose callbacks fill interAdPair and
 * nativeAd. Until a load completes, readers of those fields see null.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.app.Application;
import android.content.Context;

import app.locale.LocaleManager;
import app.main.ApplicationAdClearedLambda;
import app.main.ApplicationAdLoadedLambda;
import app.prefs.PrefsHelper;
import app.ui.SettingsSupportKt;
import app.tallalia.utils.AppUtils;
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements;
import batterysaver.dev.bytes.adsmanager.InterAdPair;
import batterysaver.dev.bytes.adsmanager.InterAdsManagerKt;
import app.ads.wrappers.NativeAdHelperKt;
import kotlin.Unit;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's Application: wraps the base context in the saved language and holds the preloaded
 * interstitial and native ad that the screens show and then clear.
 */
public class MainApplication extends Application {

    public static LocaleManager localeManager;

    /** The one stored interstitial; null until loaded, cleared after it was shown. */
    public InterAdPair interAdPair;

    /** The one stored native ad; null until loaded. */
    public NativeAd nativeAd;

    /** Remote-config "BatteryModesType", set at splash. */
    public String batteryModesType;

    /** Non-null once initialize() ran. */
    public Object initializer;

    @Override
    protected void attachBaseContext(Context base) {
        // Assigned before super so that the wrapped context already carries the saved language.
        // This is the only place in the app class that sets it, which is why activities test it
        // for null before use.
        localeManager = new LocaleManager(base);
        super.attachBaseContext(localeManager.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The theme the user chose in settings.
        String themeMode = PrefsHelper.getInstance(this).getString("THEMEMODESD");
        // Any other stored value, including a missing key, falls through to the default mode.
        if ("DARKMODE".equals(themeMode)) {
            SettingsSupportKt.setdarkmode();
        } else if ("LIGHTMODE".equals(themeMode)) {
            SettingsSupportKt.setlightMode();
        } else {
            SettingsSupportKt.setDefaultMode();
        }
    }

    /** Ads are not shown to premium users. */
    public boolean getPremium() {
        return AppUtils.isPremium(this);
    }

    public void initialize() {
        initializer = this;
        if (!getPremium()) {
            loadInterstitialAd();
            loadNativeAd();
        }
    }

    public void loadInterstitialAd() {
        InterAdsManagerKt.loadInterAd(this, ADUnitPlacements.MM_Direct_Inter_AD,
                new ApplicationAdLoadedLambda(this), new ApplicationAdClearedLambda(this));
    }

    public void loadNativeAd() {
        NativeAdHelperKt.loadNativeAd(this, ADUnitPlacements.MM_Direct_Native_AD, null, ad -> {
            nativeAd = ad;
            return Unit.INSTANCE;
        });
    }
}
