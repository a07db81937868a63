/*
 * Switches the finished scan screen from its result view to the done view, as a no-argument Kotlin
 * function. invoke returns at once when the fragment has no context, so a late call after
 * detachment changes nothing.
 */
package app.ui

import android.view.View

/**
 * Runs after the interstitial on the finished scan screen (closed, failed or not shown): the
 * result animation gives way to the done message and the suggestion cards.
 */
class CloseAdCallback(private val fragment: SimpleCloudScanFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.context == null) {
            return
        }
        fragment.binding.doneLayout.layoutDone.visibility = View.VISIBLE
        fragment.binding.doneLayout.layoutResult.visibility = View.GONE
        fragment.binding.doneLayout.animationDone.pauseAnimation()
        // The action cards are shown and the empty view hidden, so the cards take its place.
        fragment.binding.doneLayout.layoutActions.visibility = View.VISIBLE
        fragment.binding.emptyView.visibility = View.GONE
    }
}
