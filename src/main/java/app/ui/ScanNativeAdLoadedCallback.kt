/*
 * Native-ad load listener for BatteryInfoFragment. It stores each loaded ad in
 * MainApplication.nativeAd, replacing whatever was held there.
 */
package app.ui

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Hands the native ad to the application only while an activity is attached; the cast throws
 * unless the application is a MainApplication.
 */
internal class ScanNativeAdLoadedCallback(private val owner: BatteryInfoFragment) : Function1<NativeAd, Unit> {

    override fun invoke(nativeAd: NativeAd) {
        if (owner.activity != null) {
            if ((owner.activity?.applicationContext != null)) {
                val context: Context? = owner.activity
                val applicationContext: Context? = context?.applicationContext
                val mainApp: MainApplication = applicationContext as MainApplication
                // Overwrites any ad stored earlier; the previous ad is not destroyed here.
                mainApp.nativeAd = nativeAd
            }
        }
    }
}
