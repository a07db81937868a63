/*
 * Runs one deferred action for a PermissionFragment, chosen by mode. When mode is 0 it shows the
 * fragment's interstitial ad. Any other value shows MainActivity's rating dialog if the stored
 * flag is set. Both paths skip the work when the fragment has no context.
 */
package app.ui

import android.preference.PreferenceManager
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity

internal class DeferredAction(private val owner: PermissionFragment, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (owner.context != null) {
                    owner.showInterstitialAd()
                }
            }

            else -> {
                val context = owner.context
                if (context != null) {
                    // Reuses the shared PrefsHelper, or creates one and stores it on first use.
                    val prefs = PrefsHelper.instance
                        ?: PrefsHelper(context).also { PrefsHelper.instance = it }
                    // Shows the rating dialog only once, then clears the flag
                    if (prefs.getBoolean("ShouldShowRAtUs")) {
                        // The host activity must be a MainActivity, or this cast throws.
                        val mainActivity = (owner.activity as MainActivity)
                        mainActivity.showRatingDialog("ssss")
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                            "ShouldShowRAtUs",
                            false
                        ).apply()
                    }
                }
            }
        }
    }
}
