/*
 * Every read and write goes through the default SharedPreferences of the application context. The
 * static getInstance keeps one helper and rebuilds it when a different application context asks.
 * Writes use apply(), so the new value is visible in memory at once and reaches disk later.
 * Getters return fixed defaults for unset keys. The many static names and set methods end in
 * getInstance and the put methods, so they all hit the same file.
 */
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

    /**
     * The store is exposed directly, so callers can read with their own defaults, as FragmentUtils
     * does for the ringer mode.
     */
    public final SharedPreferences prefs;
    private final Context appContext;

    public PrefsHelper(Context context) {
        // getApplicationContext() can return null for some contexts, such as bare test contexts.
        // The given context is kept then, and getInstance applies the same fallback when it
        // compares.
        Context app = context.getApplicationContext();
        appContext = app == null ? context : app;
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /** The shared instance, made anew when it belongs to another application (e.g. a new test). */
    public static PrefsHelper getInstance(Context context) {
        PrefsHelper helper = instance;
        Context app = context.getApplicationContext();
        // This compares contexts by identity, so the same application object reuses the helper.
        // Any other context object, including a fallback non-application context, builds a new
        // one.
        if (helper == null || helper.appContext != (app == null ? context : app)) {
            helper = new PrefsHelper(context);
            instance = helper;
        }
        return helper;
    }

    /** The names other callers use for getInstance (also written as SettingsStore.getInstance/from/get). */
    public static PrefsHelper getPrefsInstance(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper getIntance(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper of(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper from(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper get(Context context) {
        return getInstance(context);
    }

    /** The same store as read by the mode estimate and schedule screens. */
    public static final class ModeSettingsProvider {
        private ModeSettingsProvider() {
        }

        public static PrefsHelper getInstance(Context context) {
            return PrefsHelper.getInstance(context);
        }

        public static PrefsHelper get(Context context) {
            return PrefsHelper.getInstance(context);
        }

        public static PrefsHelper of(Context context) {
            return PrefsHelper.getInstance(context);
        }
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /**
     * apply() doesn't report failure or wait for the disk. A read right after this returns the new
     * value from memory.
     */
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

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    /** false when the key is unset. */
    public Boolean getBoolean(String key) {
        // A key stored with another type makes SharedPreferences throw ClassCastException rather
        // than return false; getInt behaves the same way.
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

    public Integer getInteger(String key) {
        return getInt(key);
    }

    public Integer getNumber(String key) {
        return getInt(key);
    }
}
