package batterysaver.dev.bytes.adsmanager

import android.app.Activity
import android.content.Context
import app.prefs.PrefsHelper
import i5.a_2
import n5.InterstitialAdLoadCallback

/** True when the user bought premium ("is_premium"): no ad is loaded or shown then. */
fun isAdFree(context: Context): Boolean = PrefsHelper.getInstance(context).getBoolean("is_premium") == true

/**
 * Requests an interstitial for [placement]: [onLoaded] gets the loaded pair, [onFailed] runs when no ad comes
 * (always, over the ads stand-in) or the user is ad-free. The callbacks' results are ignored (Java lambdas fit).
 */
fun loadInterAd(context: Context, placement: ADUnitPlacements, onLoaded: (InterAdPair) -> Any?, onFailed: () -> Any?) {
    if (isAdFree(context)) {
        onFailed()
        return
    }
    n5.a_2.load(context, placement.adUnitId, object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: n5.a_2) {
            onLoaded(InterAdPair(ad))
        }

        override fun onAdFailedToLoad(error: a_2) {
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
    loadInterAd(activity, placement, { pair ->
        pair.interAM?.b(object : i5.i_2() {
            override fun a() {
                onDismiss()
            }

            override fun b(error: a_2) {
                onFailed()
            }

            override fun c() {
                onShow()
            }
        })
        onLoaded(pair)
        if (showNow) {
            pair.showAd(activity)
        }
    }, onFailed)
}
