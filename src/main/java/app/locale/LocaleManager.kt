/*
 * Picks an app language from shared preferences and builds a Context whose configuration uses it.
 * wrapContext and setLanguage both turn "Default" or an empty value into getSystemLanguage, then
 * go through createLocalizedContext. That call also changes the process default Locale. The choice
 * is stored under "language_key", so setLanguage has to run before wrapContext for a new choice to
 * take effect.
 */
package app.locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import app.common.CacheSource
import java.util.Locale

class LocaleManager(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun wrapContext(c: Context) : Context {
        // A "Default" under "current_language" wins over any stored "language_key". Otherwise an
        // empty or "Default" language_key falls back to the system language, and any other value
        // is used as stored.
        val language = if (preferences.getString("current_language", "").equals("Default", false)) {
            getSystemLanguage()
        } else if (preferences.getString("language_key","")?.length == 0 || preferences.getString("language_key","").equals("Default", false)) {
            getSystemLanguage()
        } else if (preferences.getString("language_key", "")?.length == 0) {
            getSystemLanguage()
        } else
            preferences.getString("language_key", "")

        return createLocalizedContext(c, language)
    }


    fun setLanguage(c: Context, langNew: String) {
        // commit writes synchronously, so a wrapContext call made right after sees the new value.
        preferences.edit().putString("language_key", langNew).commit()
        // The returned context is not kept here; only the Locale.setDefault done inside
        // createLocalizedContext outlasts this call.
        createLocalizedContext(c, if (langNew == "Default") getSystemLanguage() else langNew)
    }

    companion object {

        @JvmStatic
        fun createLocalizedContext(context: Context, str: String?): Context {
            val locale = Locale(str)
            // Locale.setDefault changes the default for the whole process, not only for the
            // returned context.
            Locale.setDefault(locale)
            val configuration =
                Configuration(context.resources.configuration)
            if (Build.VERSION.SDK_INT >= 24) {
                val localeList =
                    LinkedHashSet<Locale>()
                localeList.add(locale)
                val localeList2: LocaleList = LocaleList.getDefault()
                val count: Int = localeList2.size()
                for (i in 0 until count) {
                    localeList.add(localeList2.get(i))
                }
                configuration.setLocales(LocaleList(*localeList.toTypedArray()))
            } else {
                configuration.setLocale(locale)
            }
            return context.createConfigurationContext(configuration)
        }

        @JvmStatic
        fun getSystemLanguage(): String {
            var l = ""
            // Only the first 20 entries of CacheSource.LANGUAGE_CODES are checked, so the array
            // needs at least 20. A system language outside them yields "en".
            for (i in 0..19) {
                if (CacheSource.LANGUAGE_CODES[i] == Resources.getSystem().configuration.locale.language) {
                    l = Resources.getSystem().configuration.locale.language
                    break
                }
            }
            if (l.isEmpty())
                l = "en"
            return l
        }
    }
}
