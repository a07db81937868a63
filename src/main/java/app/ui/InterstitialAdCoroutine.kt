/*
 * Runs the sequence shown after a battery mode switch, as a suspend extension on
 * BatteryModesFragment that InterstitialAdCoroutine wraps as a function object. It first places a
 * preloaded native ad for non-premium users, then shows a progress animation for two seconds. Next
 * it either shows a preloaded interstitial and completes through its callback, or shows the done
 * state directly. Finally it fills the exit ad slot and launches JunkSuggestionCoroutine.
 * MainApplication holds the shared nativeAd, interAdPair and premium values. Each consumed native
 * ad triggers loadNativeAd, and context is rechecked after every step because the fragment can
 * detach during the delay.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import app.ads.wrappers.inflateAdView
import app.ads.wrappers.populateAdView
import app.tallalia.utils.AppUtils
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The coroutine that ModeChangeHandler launches after a mode switch; its body is runInterstitialAd.
 */
class InterstitialAdCoroutine(
    private val fragment: BatteryModesFragment,
    private val isEnabled: Boolean,
    private val modeName: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; all work happens in runInterstitialAd.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.runInterstitialAd(isEnabled, modeName)
    }
}

// Body of the coroutine that showInterstitialAd starts after a mode switch
suspend fun BatteryModesFragment.runInterstitialAd(isEnabled: Boolean, modeName: String) {
    // The initial layout is hidden before any ad or progress view appears.
    binding.modeProgress.initialLayout.visibility = View.GONE

    if (this.context != null) {
        val ctx = context

        // Native ad only for non-premium users
        if (ctx != null && !AppUtils.isPremium(ctx)) {
            if ((activity?.application as MainApplication).nativeAd != null) {
                // With no preloaded native ad, nothing is inflated and the else branch only
                // requests one.
                val adView = activity?.inflateAdView(R.layout.ad_native_scanning_layout)

                if (adView != null) {
                    // Remove previous Ad if any
                    binding.modeProgress.nativeAdContainer.removeAllViews()

                    // Populate ad if still preloaded
                    val nativeAd = (activity?.application as MainApplication).nativeAd
                    if (nativeAd != null) {
                        populateAdView(nativeAd, adView)
                    }

                    // Show native ad
                    binding.modeProgress.nativeAdContainer.addView(adView)
                    binding.modeProgress.nativeAdContainer.visibility = View.VISIBLE

                    (activity?.application as MainApplication).loadNativeAd()
                }
            } else {
                (activity?.application as MainApplication).loadNativeAd()
            }
        }
    }

    // UI Step 1: Showing Progress
    binding.modesContent.container.visibility = View.GONE
    binding.modeProgress.statusLayout.visibility = View.VISIBLE
    binding.modeProgress.progressLayout.visibility = View.VISIBLE
    binding.modeProgress.progressAnimation.playAnimation()
    // The title switches between the enabling and disabling strings according to isEnabled.
    binding.modeProgress.titleText.text = getString(if (isEnabled) R.string.enabling else R.string.disabling)
    binding.modeProgress.modeNameText.text = modeName
    binding.modeProgress.doneLayout.visibility = View.GONE

    // Wait for 2 seconds
    delay(2000)

    // UI Step 2: Complete State
    if (this.context != null) {
        // When premium is true, neither completion branch runs, and the progress layout stays on
        // screen.
        if ((activity?.applicationContext as MainApplication).premium == false) {
            val ctx = context
            if (ctx != null) {
                // The interstitial path needs both a stored ad pair and a network connection;
                // otherwise the done state is shown directly below.
                if ((activity?.applicationContext as MainApplication).interAdPair != null && AppUtils.isNetworkConnected(ctx)) {
                    // completePhase clears interAdPair, shows the done state only if the fragment
                    // is still attached, and posts TaskRunnable 200 ms later.
                    val completePhase: () -> Unit = {
                        (activity?.applicationContext as MainApplication).interAdPair = null

                        val doneContext = context
                        if (doneContext != null) {
                            binding.modeProgress.statusLayout.visibility = View.VISIBLE
                            binding.modeProgress.progressLayout.visibility = View.GONE
                            binding.modeProgress.progressAnimation.cancelAnimation()

                            if (isEnabled) {
                                binding.modeProgress.titleText.text = modeName
                                binding.modeProgress.resultText.text = modeName + "\n" + getString(R.string.enabled)
                            } else {
                                binding.modeProgress.resultText.text = getString(R.string.origionalSettingRestored)
                            }

                            binding.modeProgress.doneLayout.visibility = View.VISIBLE

                            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(0, this, doneContext), 200L)
                        }
                    }

                    // The pair is read again because interAdPair may have changed since the check
                    // above.
                    val interstitialPair = (activity?.applicationContext as MainApplication).interAdPair
                    if (interstitialPair != null) {
                        context?.let { adContext ->
                            if (!interstitialPair.isLoaded() || !interstitialPair.showAd(adContext, false)) {
                                // completePhase runs right away when the ad is not loaded or
                                // showAd returns false.
                                completePhase()
                            }
                            // The callback is registered after showAd, wrapping completePhase in
                            // ActionForwarder. It is registered even if completePhase has already
                            // run.
                            val manager = interstitialPair.interAM
                            if (manager != null) {
                                manager.setFullScreenContentCallback(ActionForwarder(completePhase))
                            }
                        }
                    } else {
                        // A pair cleared between the two reads still completes the phase.
                        completePhase()
                    }
                } else if (context != null) {
                    // Internet unavailable or no interstitial ad
                    binding.modeProgress.statusLayout.visibility = View.VISIBLE
                    // Fallback done state with no interstitial: same texts as completePhase, but
                    // no TaskRunnable is posted.
                    binding.modeProgress.progressLayout.visibility = View.GONE
                    binding.modeProgress.progressAnimation.cancelAnimation()

                    if (isEnabled) {
                        binding.modeProgress.titleText.text = modeName
                        binding.modeProgress.resultText.text = modeName + "\n" + getString(R.string.enabled)
                    } else {
                        binding.modeProgress.resultText.text = getString(R.string.origionalSettingRestored)
                    }

                    binding.modeProgress.doneLayout.visibility = View.VISIBLE

                    context?.let { prefsContext ->
                        val sharedPrefs = PrefsHelper.getInstance(prefsContext)

                        // The rating prompt is read through PrefsHelper, but its flag is cleared
                        // in the default SharedPreferences.
                        if (sharedPrefs.getBoolean("ShouldShowRAtUs")) {
                            (activity as MainActivity).showRatingDialog("ssss")
                            PreferenceManager.getDefaultSharedPreferences(prefsContext)
                                .edit()
                                .putBoolean("ShouldShowRAtUs", false)
                                .apply()
                        }
                    }
                }
            }
        }
    }

    // Show the unified exit ad if user not Premium
    val exitContext = context
    // The exit ad slot reuses the same preloaded nativeAd as the first slot, if one has been
    // reloaded by now.
    if (exitContext != null && !AppUtils.isPremium(exitContext)) {
        val adView = activity?.inflateAdView(R.layout.ad_unified_exit)

        // The container is emptied even when no new ad is added.
        binding.modeProgress.exitAdContainer.removeAllViews()

        if (activity != null && adView != null) {
            if ((activity?.applicationContext as MainApplication).nativeAd != null) {
                binding.modeProgress.exitAdContainer.visibility = View.VISIBLE

                val nativeAd = (activity?.applicationContext as MainApplication).nativeAd
                if (nativeAd != null) {
                    populateAdView(nativeAd, adView)
                }

                binding.modeProgress.exitAdContainer.addView(adView)
                binding.modeProgress.exitAdContainer.visibility = View.VISIBLE

                (activity?.applicationContext as MainApplication).loadNativeAd()
            }
        }
    }

    // Final step: launch the follow-up coroutine on the main dispatcher
    if (this.context != null) {
        // JunkSuggestionCoroutine runs in a new Main coroutine with a null argument, and this
        // function returns without waiting for it.
        scope.launch(Dispatchers.Main) { JunkSuggestionCoroutine(this@runInterstitialAd, null).invokeSuspend(Unit) }
    }
}
