/*
 * Drops the application's stored interstitial pair, then hands control to the given callback.
 */
package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Clears the app-wide interAdPair, then runs callback. Needs host attached.
 */
class SaverModesAdClearRunnable(
    private val host: BatterySmartSaverModesFragment,
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        (host.activity?.application as MainApplication).interAdPair = null
        // Runs after the clear, so callback already sees interAdPair as null.
        callback()
    }
}
