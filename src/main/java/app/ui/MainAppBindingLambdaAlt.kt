package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Same callback: puts the native ad on MainApplication when the fragment's activity exists.
 */
class MainAppBindingLambdaAlt(private val fragment: SimpleCloudScanFragment) :
    Function1<NativeAd, Unit> {
    override fun invoke(nativeAd: NativeAd) {
        if (fragment.activity?.applicationContext != null) {
            (fragment.activity?.applicationContext as MainApplication).nativeAd =
                nativeAd
        }
    }
}
