package app.ui

import android.app.Application
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

class ClearAppRunnable(
    private val host: PermissionFragment,
    private val callback: () -> Unit
): Runnable {

    /**
     * Clears l before invoking the callback. With the host detached there is nothing to clear and
     * the callback still runs.
     */
    override fun run() {
        val application: Application? = host.activity?.application
        (application as? MainApplication)?.interAdPair = null
        callback.invoke()
    }
}
