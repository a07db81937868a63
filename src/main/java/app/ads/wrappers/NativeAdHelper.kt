/*
 * loadNativeAd requests an ad for a placement's unit id and reports through two optional
 * callbacks. inflateAdView builds the layout that shows an ad. populateAdView copies the ad's
 * texts into that layout, then attaches the ad. populateAdView needs the NativeAd that
 * loadNativeAd hands to appInstallListener.
 */
package app.ads.wrappers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements
import batterysaver.dev.bytes.adsmanager.isAdFree
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.nativead.NativeAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Inflates a native ad layout (its root is the ad view); null when the layout's root is no ad view. */
fun inflateAdView(context: Context, layout: Int): NativeAdView? =
    LayoutInflater.from(context).inflate(layout, null) as? NativeAdView

/** The same, for callers that call it on the context. */
@JvmName("inflateAdViewOn")
fun Context.inflateAdView(layout: Int): NativeAdView? = inflateAdView(this, layout)

/** Fills the ad view's headline, body and call-to-action from the native ad. */
fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
    // The safe calls skip any text view the layout lacks, so a layout may leave out any of the
    // three ids.
    adView.findViewById<TextView>(R.id.ad_headline)?.text = nativeAd.headline
    adView.findViewById<TextView>(R.id.ad_body)?.text = nativeAd.body
    adView.findViewById<TextView>(R.id.ad_call_to_action)?.let {
        it.text = nativeAd.callToAction
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call-to-action.
        it.visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
    }
    adView.setNativeAd(nativeAd)
}

/**
 * Requests a native ad for [placement]: [appInstallListener] gets it when one comes; [onFailed] runs when none
 * comes (always, over the ads stand-in) or the user is ad-free.
 */
fun loadNativeAd(
    context: Context,
    placement: ADUnitPlacements,
    onFailed: (() -> Unit)? = null,
    appInstallListener: ((NativeAd) -> Unit)? = null
) {
    // Ad-free users get onFailed at once and no request is made, so callers see "ad-free" the same
    // way as "no ad".
    if (isAdFree(context)) {
        onFailed?.invoke()
        return
    }
    // Both callbacks are optional: with a null appInstallListener a loaded ad is dropped, and with
    // a null onFailed a failure goes unreported.
    NativeAd.load(context, placement.adUnitId, object : NativeAdLoadCallback() {
        override fun onAdLoaded(ad: NativeAd) {
            appInstallListener?.invoke(ad)
        }

        override fun onAdFailedToLoad(error: AdError) {
            onFailed?.invoke()
        }
    })
}
