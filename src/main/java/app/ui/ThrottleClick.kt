/*
 * Debounces taps with one file-level timestamp shared by every caller, so an accepted action
 * anywhere blocks all others for intervalMs.
 */
package app.ui

import android.os.SystemClock

private var lastThrottledClick = 0L

/** Runs action unless the previous accepted call was less than intervalMs ago. */
fun throttleClick(intervalMs: Long, action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    if (now - lastThrottledClick < intervalMs) return
    lastThrottledClick = now
    action()
}
