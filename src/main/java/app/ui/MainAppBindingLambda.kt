package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Callback that stores the delivered native ad on MainApplication, only while the fragment has an
 * activity.
 */
class MainAppBindingLambda(private val fragment: SimpleCloudScanFragment) :
    Function1<NativeAd, Unit> {
    override fun invoke(nativeAd: NativeAd) {
        if (fragment.activity?.applicationContext != null) {
            (fragment.activity?.applicationContext as MainApplication).nativeAd =
                nativeAd
        }
    }
}
