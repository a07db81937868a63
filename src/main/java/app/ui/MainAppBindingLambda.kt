package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import com.google.android.gms.ads.nativead.NativeAd as AdManager

/**
 * Callback that stores the delivered AdManager on MainApplication, only while the fragment has an
 * activity.
 */
class MainAppBindingLambda(private val fragment: SimpleCloudScanFragment) :
    Function1<AdManager, Unit> {
    override fun invoke(adManager: AdManager) {
        if (fragment.activity?.applicationContext != null) {
            (fragment.activity?.applicationContext as MainApplication).nativeAd =
                adManager
        }
    }
}
