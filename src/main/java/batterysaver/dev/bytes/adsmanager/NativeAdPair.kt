/*
 * Keeps one loaded native ad and shows it in a given container. Unless isAdFree reports ad-free
 * and only while an ad is held, it inflates the layout lay and hands the view on for filling and
 * display.
 */
package batterysaver.dev.bytes.adsmanager

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import app.ads.wrappers.inflateAdView
import app.ads.wrappers.populateAdView
import com.google.android.gms.ads.nativead.NativeAd

@Keep
data class NativeAdPair(var nativeAM: NativeAd? = null) {

    fun populate(context: Context, lay: Int, frame: FrameLayout?) {
        if (isAdFree(context)) {
            return
        }
        if (nativeAM != null) {
            val adView = inflateAdView(context, lay)
            if (adView != null && frame != null) {
                // The swap is posted to the frame's queue, so clearing the old views, filling the
                // new one and showing it all happen together in one later step.
                frame.post {
                    frame.removeAllViews()
                    populateAdView(nativeAM!!, adView)
                    frame.addView(adView)
                    frame.visibility = View.VISIBLE
                }
            }

        }
    }
}
