package app.ui

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.tallalia.utils.AppUtils
import batterysaver.dev.bytes.adsmanager.InterAdPair
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import kotlinx.coroutines.CoroutineScope
import app.prefs.PrefsHelper

/**
 * Shows the interstitial ad for non-premium users when one is ready, otherwise reveals the
 * results right away; then closes the loading dialog and refreshes the junk suggestion text.
 */
internal class ShowInterstitialAdCoroutine(
    private val fragment: BatteryInfoFragment
) : suspend (CoroutineScope) -> Unit {

    class ShowAdFallback(private val fragment: BatteryInfoFragment) : () -> Unit {
        override fun invoke() {
            (fragment.activity?.applicationContext as? MainApplication)?.interAdPair = null
            // The binding is touched only while the fragment still has a context. The ad pair is
            // cleared even when it is detached.
            if (fragment.context != null) {
                fragment.binding.content.resultLayout.visibility = View.VISIBLE
                fragment.binding.content.progressLayout.visibility = View.GONE
                fragment.binding.content.progressAnimation.pauseAnimation()
                fragment.binding.content.junkSuggestionLayout.visibility = View.VISIBLE
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.activity != null) {
            val context = fragment.context
            if (context != null) {
                // The ad path needs premium to be exactly false, a non-null ad pair and a network
                // connection. A null premium value, or being offline, falls through to the else
                // branch and shows results directly.
                if ((fragment.activity?.applicationContext as MainApplication).premium == false && (fragment.activity?.applicationContext as MainApplication).interAdPair != null && AppUtils.isNetworkConnected(context)) {
                    val showFallback = ShowAdFallback(fragment)
                    val adPair = (fragment.activity?.applicationContext as MainApplication).interAdPair
                    if (adPair != null) {
                        val adContext = fragment.context
                        if (adContext != null) {
                            // Short-circuits. If the ad is not loaded, showAd is never called. If
                            // showAd returns false, the fallback reveals the results, so the user
                            // is never left on the progress screen.
                            if (!adPair.isLoaded() || !adPair.showAd(adContext, false)) {
                                showFallback()
                            }
                            // The fullscreen callback receives the same fallback instance used
                            // above. It is attached after showAd has been called.
                            adPair.interAM?.setFullScreenContentCallback(BatteryInfoAdCallback(showFallback))
                        }
                    } else {
                        showFallback()
                    }
                }
                else {
                    // This is the path with no ad: non-premium users without an ad pair or
                    // network, and users whose premium is true or null. The results are revealed
                    // here without the ad pair being cleared.
                    if (fragment.context != null) {

                        fragment.binding.content.resultLayout.visibility = View.VISIBLE
                        fragment.binding.content.progressLayout.visibility = View.GONE
                        fragment.binding.content.progressAnimation.pauseAnimation()
                        fragment.binding.content.junkSuggestionLayout.visibility = View.VISIBLE
                        val prefsContext = fragment.context
                        // The rating dialog appears only while the ShouldShowRAtUs flag is true.
                        // The flag is set to false right after the dialog is shown.
                        if (prefsContext != null && PrefsHelper.getInstance(prefsContext).getBoolean("ShouldShowRAtUs")) {
                            (fragment.activity as MainActivity).showRatingDialog("ssss")
                            PreferenceManager.getDefaultSharedPreferences(prefsContext)
                                .edit()
                                .putBoolean("ShouldShowRAtUs", false)
                                .apply()
                        }


                    }
                }
            }
        }
        // Resets the loading flag and dismisses the dialog only if it is still showing.
        fragment.isLoadingAd = false
        fragment.dialog?.let { if (it.isShowing) fragment.dialog?.dismiss() }
        if (fragment.context != null) {
            // Starts BatteryInfoAppCountUpdater on the fragment's lifecycleScope before the junk
            // text is updated.
            AppUtils.launchWithCallback(fragment.lifecycleScope, fragment.activity, BatteryInfoAppCountUpdater(fragment))
            val savedContext = fragment.context
            if (savedContext != null &&
                !PrefsHelper.getInstance(savedContext).getString("JunkSavedValue").isNullOrBlank()
            ) {
                val savedValue = PrefsHelper.getInstance(savedContext).getString("JunkSavedValue")
                // The text is set only when the formatted value is non-empty and parses above
                // zero. For example, a stored "0" leaves the existing text unchanged.
                if (AppUtils.formatValue(savedValue!!).isNotEmpty() && AppUtils.formatValue(savedValue).toDouble() > 0) {

                    // The raw stored string, not the formatted one, goes inside the red font tag,
                    // followed by the suggestion string.
                    fragment.binding.content.junkSuggestionText.text = AppUtils.fromHtmlCompat(
                        "<font color=#f44c4c>" + (PrefsHelper.getInstance(savedContext).getString("JunkSavedValue")) + "  </font>" + fragment.getString(
                            R.string.phone_junk_suggestion_text
                        )
                    )
                }
            }
            // This block runs after the JunkSavedValue block. When both stored values are
            // positive, the JunkFound text overwrites the saved-value text.
            val foundContext = fragment.context
            if (foundContext != null &&
                !PrefsHelper.getInstance(foundContext).getString("JunkFound").isNullOrBlank()
            ) {
                val foundValue = PrefsHelper.getInstance(foundContext).getString("JunkFound")
                if (AppUtils.formatValue(foundValue!!).isNotEmpty() && AppUtils.formatValue(foundValue).toDouble() > 0) {

                    fragment.binding.content.junkSuggestionText.text = AppUtils.fromHtmlCompat(
                        "<font color=#f44c4c>" + (PrefsHelper.getInstance(foundContext).getString("JunkFound")) + "  </font>" + fragment.getString(
                            R.string.phone_junk_suggestion_text
                        )
                    )
                }
            }
        }
    }
    private class AdLoadListener(
        private val showFallback: ShowAdFallback
    ) : InterAdPair.InterCallback {
        override fun onAdFailedToShow(model: Int?, msg: String?) {
            showFallback()
        }

        override fun onAdDismiss() {
        }
    }
}
