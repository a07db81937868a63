/*
 * Wraps interstitial loading and showing around a premium check. loadInterAd either short-circuits
 * for premium users or starts an asynchronous load whose callback wraps the ad in an InterAdPair.
 * showInterAd builds on that: it attaches a full-screen callback before handing the pair out and
 * may show it at once. One of the load paths fires per request, but onFailed can also follow a
 * successful load when the show itself fails.
 */
package batterysaver.dev.bytes.adsmanager

import android.app.Activity
import android.content.Context
import app.prefs.PrefsHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.FullScreenContentCallback

/** True when the user bought premium ("is_premium"): no ad is loaded or shown then. */
fun isAdFree(context: Context): Boolean = PrefsHelper.getInstance(context).getBoolean("is_premium") == true

/**
 * Requests an interstitial for [placement]: [onLoaded] gets the loaded pair, [onFailed] runs when no ad comes
 * (always, over the ads stand-in) or the user is ad-free. The callbacks' results are ignored (Java lambdas fit).
 */
fun loadInterAd(context: Context, placement: ADUnitPlacements, onLoaded: (InterAdPair) -> Any?, onFailed: () -> Any?) {
    // Premium users take the same path as a failed load, so callers need only one continuation for
    // "no ad".
    if (isAdFree(context)) {
        onFailed()
        return
    }
    // The load is asynchronous: this returns at once, and one of the two overrides runs later.
    InterstitialAd.load(context, placement.adUnitId, object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            onLoaded(InterAdPair(ad))
        }

        override fun onAdFailedToLoad(error: AdError) {
            onFailed()
        }
    })
}

/**
 * Loads the interstitial of [placement] (the splash ad). [onLoaded] gets the pair; with [showNow] it is shown at once:
 * [onShow] runs when it shows, [onDismiss] when it is closed. [onFailed] runs when no ad comes or it fails to show.
 */
fun showInterAd(
    activity: Activity,
    placement: ADUnitPlacements,
    showNow: Boolean,
    onLoaded: (InterAdPair) -> Any?,
    onShow: () -> Any?,
    onFailed: () -> Any?,
    onDismiss: () -> Any?
) {
    // The content callback is attached before onLoaded runs and before any show, so a caller that
    // keeps the pair and shows it later still gets onShow, onDismiss and show failures. When
    // interAM is null, nothing is attached.
    loadInterAd(activity, placement, { pair ->
        pair.interAM?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                onFailed()
            }

            override fun onAdShowedFullScreenContent() {
                onShow()
            }
        })
        onLoaded(pair)
        if (showNow) {
            pair.showAd(activity)
        }
    }, onFailed)
}
