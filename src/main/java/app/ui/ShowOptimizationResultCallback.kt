/*
 * Completion lambda for ModeDetailFragment. It resets the application's interstitial slot, shows
 * the optimization result and then schedules a follow-up UiTask.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import app.tasks2.UiTask
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Clears the stored interstitial, shows the optimization result, then posts UiTask 3 after 200 ms;
 * once the fragment is detached it does none of these.
 */
class ShowOptimizationResultCallback(
    private val fragment: ModeDetailFragment,
    private val forceRefresh: Boolean,
    private val name: String
): () -> Unit {
    override fun invoke() {
        // as? yields null for a missing activity or another application type, so the clear is
        // skipped instead of throwing.
        val application = fragment.activity?.applicationContext as? MainApplication
        application?.interAdPair = null
        // UI work runs only while the fragment is attached.
        if (fragment.context != null) {
            fragment.showOptimizationResult(name, forceRefresh)
            // Uses the main looper, so UiTask 3 runs on the UI thread 200 ms later, whichever
            // thread called invoke.
            Handler(Looper.getMainLooper()).postDelayed(
                UiTask(
                    3,
                    fragment
                ), 200
        )
        }
    }
}
