package app.ui

/**
 * Interstitial callback: once the ad is dismissed, or fails to show, the callback runs.
 */
class AdCloseListener(private val callback: () -> Unit) : i5.i_2() {
    override fun a() {
        callback()
    }

    override fun b(error: i5.a_2?) {
        callback()
    }
}
