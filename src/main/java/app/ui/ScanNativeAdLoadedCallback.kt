package app.ui

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd as AdManager
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Hands the AdManager to the application only while an activity is attached; the cast throws
 * unless the application is a MainApplication.
 */
internal class ScanNativeAdLoadedCallback(private val owner: BatteryInfoFragment) : Function1<AdManager, Unit> {

    override fun invoke(adManager: AdManager) {
        if (owner.activity != null) {
            if ((owner.activity?.applicationContext != null)) {
                val context: Context? = owner.activity
                val applicationContext: Context? = context?.applicationContext
                val mainApp: MainApplication = applicationContext as MainApplication
                mainApp.nativeAd = adManager
            }
        }
    }
}
