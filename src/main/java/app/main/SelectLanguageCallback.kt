package app.main

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SelectLanguage
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Stores the received value as the application's nativeAd, replacing any earlier one.
 */
class SelectLanguageCallback(val activity: SelectLanguage) : Function1<NativeAd, Unit> {
    override fun invoke(nativeAd: NativeAd) {
        (activity.application as MainApplication).nativeAd = nativeAd
    }
}
