package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Clears the app-wide interAdPair, then runs callback. A detached host has none to clear.
 */
class AdClearRunnable(
    private val host: ScheduleModesFragment,
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        (host.activity?.application as? MainApplication)?.interAdPair = null
        callback()
    }
}
