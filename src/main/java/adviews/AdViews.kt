package adviews

import android.content.Context
import r5.b_2
import r5.c_2

/** The native-ad view functions of app.ads.wrappers under the package NativeAdPair names. */
fun inflateAdView(context: Context, layout: Int): c_2? = app.ads.wrappers.inflateAdView(context, layout)

fun populateAdView(nativeAd: b_2, adView: c_2) = app.ads.wrappers.populateAdView(nativeAd, adView)
