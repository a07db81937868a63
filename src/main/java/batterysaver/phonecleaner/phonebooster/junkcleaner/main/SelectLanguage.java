/*
 * Restores the saved language index, lists the languages and leaves the choice to the handlers
 * built here, which receive this activity. selectedPosition and selectedLanguage start from the
 * saved index and are public fields on the activity. applyLocale is the way out: it sets the
 * language on the static localeManager and replaces the whole task with MainActivity. Non-premium
 * users also get a native ad load whose result goes to SelectLanguageCallback.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.wrappers.NativeAdHelperKt;
import app.language.LanguageAdapter;
import app.main.LanguageSelectionLambda;
import app.main.SelectLanguageCallback;
import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;
import app.ui.ClickHandler;
import app.ui.ScreenClickRouter;
import app.ui.SettingsFragment;
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.PulsatorLayout;

/**
 * The first-run language choice: the language list, Done (applies the chosen language) and Skip
 * (keeps the system language); both go on to the battery analysis on the main screen.
 */
public class SelectLanguage extends AppCompatActivity {

    public int selectedPosition;
    public String selectedLanguage;

    @Override
    protected void attachBaseContext(Context newBase) {
        // localeManager is assigned in MainApplication.attachBaseContext. While it is null, the
        // context is used as it is.
        super.attachBaseContext(MainApplication.localeManager != null
                ? MainApplication.localeManager.wrapContext(newBase) : newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        int saved = PrefsHelper.getInstance(this).prefs.getInt("dl_language", -1);
        // An unset (-1) or out-of-range stored index falls back to 0. For example, a stored 12
        // with a 10-entry list gives 0, the first language.
        selectedPosition = saved >= 0 && saved < SettingsFragment.LANGUAGES.size() ? saved : 0;
        selectedLanguage = SettingsFragment.LANGUAGES.get(selectedPosition);

        RecyclerView languageList = findViewById(R.id.rvLanguage);
        languageList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the raw stored value, not the clamped position, so when nothing is
        // saved it receives -1.
        languageList.setAdapter(new LanguageAdapter(this, SettingsFragment.LANGUAGES, new LanguageSelectionLambda(this), saved));

        findViewById(R.id.btnDone).setOnClickListener(new ClickHandler(6, this));
        findViewById(R.id.tvSkip).setOnClickListener(new ScreenClickRouter(this, 9));
        ((PulsatorLayout) findViewById(R.id.pulseview)).start();

        if (!AppUtils.isPremium(this)) {
            NativeAdHelperKt.loadNativeAd(this, ADUnitPlacements.MM_Direct_Native_AD, null,
                    new SelectLanguageCallback(this));
        }
    }

    public void saveLanguage(String language) {
        AppUtils.saveLanguage(this, language);
    }

    /** Applies the locale code (or "Default") and opens the battery analysis. */
    public void applyLocale(String code) {
        MainApplication.localeManager.setLanguage(this, code);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("InfoIntent");
        // NEW_TASK together with CLEAR_TASK drops this activity and everything below it. The main
        // screen becomes the new root, and Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
