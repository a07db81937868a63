/*
 * Keeps a freshly loaded native ad on the application object, so the ad outlives the mode detail
 * fragment that asked for it.
 */
package app.ui

import com.google.android.gms.ads.nativead.NativeAd
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Stores the given native ad on the application; does nothing once the fragment has no context.
 */
class ModeDetailNativeAdLoadedCallback(private val fragment: ModeDetailFragment) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        // Bails out before the cast below, which needs an attached fragment whose application
        // context is MainApplication.
        if (fragment.context?.applicationContext == null) {
            return
        }
        (fragment.context?.applicationContext as MainApplication).nativeAd = nativeAd
    }
}
