/*
 * Receives a loaded native ad on the battery info screen and keeps it in the application object's
 * nativeAd field. Because it is stored there, the ad stays reachable after the fragment is gone.
 */
package app.ui

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Stores the native ad only while attached; the cast throws unless the application object is a
 * MainApplication.
 */
internal class ExitNativeAdLoadedCallback(private val owner: BatteryInfoFragment) : Function1<NativeAd, Unit> {

    override fun invoke(it: NativeAd)  {
        // A detached fragment has no activity, so the ad is dropped and nothing is stored.
        if ((owner.activity?.applicationContext != null)) {
            val context: Context? = owner.activity
            val applicationContext: Context? = context?.applicationContext
            val mainApp: MainApplication = applicationContext as MainApplication
            mainApp.nativeAd = it
        }
    }



}
