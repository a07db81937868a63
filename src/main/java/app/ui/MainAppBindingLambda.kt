package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import r5.b_2 as AdManager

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
