package app.main

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SelectLanguage

/**
 * Stores the received value as the application's nativeAd, replacing any earlier one.
 */
class SelectLanguageCallback(val activity: SelectLanguage) : Function1<r5.b_2, Unit> {
    override fun invoke(nativeAd: r5.b_2) {
        (activity.application as MainApplication).nativeAd = nativeAd
    }
}
