/*
 * Dispatches by kind to either the suggestion-card coroutine or setupViews, and skips both once
 * the fragment is detached.
 */
package app.ui

/**
 * Follow-up on the scan screen once its result views are revealed. Kind 1 fills the suggestion
 * cards (FinalCalculationsCoroutine); any other kind starts the scan.
 */
class ScanFragmentRunnable(private val fragment: SimpleCloudScanFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.context == null) {
            return
        }
        if (kind == 1) {
            FinalCalculationsCoroutine(fragment, null).invoke(null, null)
        } else {
            // Any kind other than 1, including 0, lands here.
            fragment.setupViews()
        }
    }
}
