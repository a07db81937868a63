/*
 * Starts two coroutines in the given scope. The first steps progress from 0 to 50 every 100 ms,
 * about five seconds, and ends early once scanStopped is set. It skips updates while the fragment
 * is detached. The second runs the scan at the same time.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JunkScanViewCreatedCoroutine(
    private val scope: CoroutineScope,
    private val fragment: JunkScanFragment
) {
    suspend fun invoke() {
        scope.launch {
            for (i in 0..50) {
                if (fragment.scanStopped) return@launch
                if (fragment.context != null) {
                    fragment.updateProgress(i)
                }
                delay(100)
            }
        }
        scope.launch {
            fragment.runScan()

        }
    }
}
