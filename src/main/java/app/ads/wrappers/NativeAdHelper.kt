package app.ads.wrappers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements
import batterysaver.dev.bytes.adsmanager.isAdFree
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import i5.a_2
import r5.NativeAdLoadCallback
import r5.b_2
import r5.c_2

/** Inflates a native ad layout (its root is the ad view); null when the layout's root is no ad view. */
fun inflateAdView(context: Context, layout: Int): c_2? =
    LayoutInflater.from(context).inflate(layout, null) as? c_2

/** The same, for callers that call it on the context. */
@JvmName("inflateAdViewOn")
fun Context.inflateAdView(layout: Int): c_2? = inflateAdView(this, layout)

/** Fills the ad view's headline, body and call-to-action from the native ad. */
fun populateAdView(nativeAd: b_2, adView: c_2) {
    adView.findViewById<TextView>(R.id.ad_headline)?.text = nativeAd.headline
    adView.findViewById<TextView>(R.id.ad_body)?.text = nativeAd.body
    adView.findViewById<TextView>(R.id.ad_call_to_action)?.let {
        it.text = nativeAd.callToAction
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
    appInstallListener: ((b_2) -> Unit)? = null
) {
    if (isAdFree(context)) {
        onFailed?.invoke()
        return
    }
    b_2.load(context, placement.adUnitId, object : NativeAdLoadCallback() {
        override fun onAdLoaded(ad: b_2) {
            appInstallListener?.invoke(ad)
        }

        override fun onAdFailedToLoad(error: a_2) {
            onFailed?.invoke()
        }
    })
}
