/*
 * Runs a scan progress display on a BatteryInfoFragment from a coroutine. The bar and its label
 * step from 1 to 100 at 50 ms a step, about five seconds in all. The first step may put a native
 * ad into the scan layout. The last step hides the scanning view, stops its animation, dismisses
 * the fragment's dialog and pauses its progress animator. animate() touches views after each
 * delay, so it must be called from a coroutine whose dispatcher runs on the main thread.
 */
package app.ui

import android.view.View
import app.ads.wrappers.inflateAdView
import app.ads.wrappers.loadNativeAd
import app.ads.wrappers.populateAdView
import app.tallalia.utils.AppUtils
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import com.google.android.gms.ads.nativead.NativeAdView

class ProgressAnimationCoroutine(private val fragment: BatteryInfoFragment) {
    suspend fun animate() {
        for (progress in 1..100) {
            // delay suspends rather than blocks. Cancelling the calling coroutine ends the loop at
            // the next delay, which leaves the finishing steps for progress 100 undone.
            kotlinx.coroutines.delay(50)
            if (progress == 100) {
                // viewCreated is cleared on the final step, before the views are updated for the
                // last time.
                fragment.viewCreated = false
            }
            fragment.binding.scanLayout.progressBar.progress = progress
            fragment.binding.scanLayout.progressText.text = progress.toString()
            fragment.binding.scanLayout.contentLayout
            if (progress == 100) {
                fragment.binding.scanLayout.scanningView.visibility = View.GONE
                fragment.binding.scanLayout.scanAnimation.pauseAnimation()
                fragment.dialog?.dismiss()
                fragment.progressAnimator?.pause()
            }
            if (progress == 1) {
                // Ads are skipped when the fragment has no context or when AppUtils.shouldHideAds
                // returns true. requireContext is reached only after the null check has passed.
                if (fragment.context != null && !AppUtils.shouldHideAds(fragment.requireContext())) {
                    var nativeAdView: NativeAdView? = null
                    if (fragment.activity != null) {
                        // The ad layout is inflated only while an activity is attached. Otherwise
                        // nativeAdView stays null and nothing is added to the container.
                        nativeAdView = inflateAdView(
                            fragment.requireActivity(), R.layout.ad_native_scanning_layout
                        )
                    }
                    // The container is emptied even when no ad view was inflated, so any view
                    // already in it is removed before the scan runs.
                    fragment.binding.scanLayout.adContainer.removeAllViews()
                    if (nativeAdView != null) {
                        // The ad view is added only if the application already holds a native ad;
                        // another one is then requested with ScanNativeAdLoadedCallback.
                        if ((fragment.activity?.applicationContext as MainApplication).nativeAd != null) {
                            fragment.binding.scanLayout.adContainer.visibility = View.VISIBLE
                            (fragment.activity?.applicationContext as MainApplication).nativeAd?.let {
                                populateAdView(
                                    it, nativeAdView
                                )
                            }
                            // The ad view is added only after it has been filled, so the container
                            // never shows an empty ad layout on this path.
                            fragment.binding.scanLayout.adContainer.addView(nativeAdView)
                            fragment.activity?.let {
                                loadNativeAd(
                                    it,
                                    ADUnitPlacements.MM_Direct_Native_AD, null, ScanNativeAdLoadedCallback(fragment)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
