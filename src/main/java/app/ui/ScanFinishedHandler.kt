/*
 * A function object invoked when a junk scan finishes. It switches the JunkScanFragment's views
 * from the scanning state to the result state, closes the stop dialog and schedules the next step.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Runs when the scan finishes, and first clears the application's interAdPair.
 */
class ScanFinishedHandler(private val owner: JunkScanFragment) : () -> Unit {
    override fun invoke() {
        (owner.activity?.applicationContext as? MainApplication)?.interAdPair = null
        // The ad pair is cleared even when the fragment has no context, but all view work is
        // skipped in that case.
        if (owner.context != null) {
            owner.binding.scanAnimation.pauseAnimation()
            owner.binding.scanAnimation.visibility = View.GONE
            owner.binding.resultLayout.completedView.visibility = View.VISIBLE
            owner.binding.resultLayout.scanningView.visibility = View.GONE
            owner.binding.resultLayout.actionView.visibility = View.VISIBLE
            owner.stopDialog?.let {
                if (it.isShowing)
                    it.dismiss()
            }
            // The next step, DelayedFragmentStep with code 2, is deferred by 200 ms on the main
            // looper instead of running right away.
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedFragmentStep(2, owner),
                200
            )
        }
    }
}
