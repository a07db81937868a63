/*
 * Reads the boolean stored under "installmark" through the shared PrefsHelper, obtained from the
 * given Context on each call.
 */
package app.ui

import android.content.Context
import app.prefs.PrefsHelper

/** The settings screen's install mark ("installmark"): once set, the battery-optimisation dot is hidden. */
class AppPreferences(private val context: Context) {
    fun getInstallmark(): Boolean = PrefsHelper.getInstance(context).getBoolean("installmark")
}
