package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Clears the app's interAdPair before onFinished runs. A fragment with no activity has none to clear.
 */
class ResetAndRunTask(private val fragment: JunkScanFragment, private val onFinished: () -> Unit) : Runnable {
    override fun run() {
        (fragment.activity?.application as? MainApplication)?.interAdPair = null
        onFinished()
    }
}
