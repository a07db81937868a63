package app.ui

import com.google.android.gms.ads.nativead.NativeAd as AdManager
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Stores the given AdManager on the application; does nothing once the fragment has no context.
 */
class ModeDetailNativeAdLoadedCallback(private val fragment: ModeDetailFragment) : (AdManager) -> Unit {
    override fun invoke(manager: AdManager) {
        if (fragment.context?.applicationContext == null) {
            return
        }
        (fragment.context?.applicationContext as MainApplication).nativeAd = manager
    }
}
