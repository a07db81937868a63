package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's one key-value store: a wrapper over the default SharedPreferences, so a key written
 * here is read by code that opens PreferenceManager.getDefaultSharedPreferences directly.
 */
public final class PrefsHelper {

    /** The shared instance; callers create it on first use (see getInstance). */
    public static PrefsHelper instance;

    public final SharedPreferences prefs;
    private final Context appContext;

    public PrefsHelper(Context context) {
        Context app = context.getApplicationContext();
        appContext = app == null ? context : app;
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /** The shared instance, made anew when it belongs to another application (e.g. a new test). */
    public static PrefsHelper getInstance(Context context) {
        PrefsHelper helper = instance;
        Context app = context.getApplicationContext();
        if (helper == null || helper.appContext != (app == null ? context : app)) {
            helper = new PrefsHelper(context);
            instance = helper;
        }
        return helper;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** false when the key is unset. */
    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /** "" when the key is unset. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /** 0 when the key is unset. */
    public Integer getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
