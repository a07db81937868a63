/*
 * A Runnable that is run later against a SimpleCloudScanFragment and picks its work by type: 0
 * shows an interstitial ad with the process-finished text, and any other value may show the rating
 * dialog once.
 */
package app.ui

import android.preference.PreferenceManager
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import app.prefs.PrefsHelper

class DelayedUiTask(private val fragment: SimpleCloudScanFragment, private val type: Int) : Runnable {
    override fun run() {
        when(type){
            0 -> {
                // The context check skips the work if the fragment is detached by the time this
                // runs, because getString needs an attached fragment.
                if (fragment.context != null) {
                    fragment.showInterstitialAd(fragment.getString(R.string.ProcessFinished))
                }
            }
            else -> {
                // The rating dialog is shown only while the ShouldShowRAtUs flag read through
                // PrefsHelper is true, and the flag is then written as false to the default shared
                // preferences.
                fragment.context?.let { it1 ->
                    if (PrefsHelper.getInstance(it1).getBoolean("ShouldShowRAtUs")) {
                        (fragment.activity as MainActivity).showRatingDialog("ssss")
                        val preferences= PreferenceManager.getDefaultSharedPreferences(it1)
                        preferences.edit().putBoolean("ShouldShowRAtUs", false).apply()
                    }
                }
            }
        }

    }

}
