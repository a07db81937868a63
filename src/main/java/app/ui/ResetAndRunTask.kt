package app.ui

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Clears the app's pendingCallback before onFinished runs. Throws if the fragment has no activity.
 */
class ResetAndRunTask(private val fragment: JunkScanFragment, private val onFinished: () -> Unit) : Runnable {
    override fun run() {
        (fragment.activity?.application as MainApplication).interAdPair = null
        onFinished()
    }
}
