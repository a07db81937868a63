package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import com.google.android.gms.ads.nativead.NativeAd as AdManager

/**
 * Same callback: puts the AdManager on MainApplication when the fragment's activity exists.
 */
class MainAppBindingLambdaAlt(private val fragment: SimpleCloudScanFragment) :
    Function1<AdManager, Unit> {
    override fun invoke(adManager: AdManager) {
        if (fragment.activity?.applicationContext != null) {
            (fragment.activity?.applicationContext as MainApplication).nativeAd =
                adManager
        }
    }
}
