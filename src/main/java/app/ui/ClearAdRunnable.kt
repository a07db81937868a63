package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

class ClearAdRunnable(
    private val fragment: SettingsFragment,
    private val callback: () -> Unit
) : Runnable {
    /**
     * The stored ad is cleared before the callback, so later calls skip it. A fragment already
     * detached from its activity has no application to clear; the callback still runs.
     */
    override fun run() {
        (fragment.activity?.application as? MainApplication)?.interAdPair = null
        callback()
    }
}
