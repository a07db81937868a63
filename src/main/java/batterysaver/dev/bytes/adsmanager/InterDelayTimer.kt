/*
 * A process-wide cooldown for interstitials on the monotonic elapsed-realtime clock: startDelay
 * marks a show, and isDelaySpent gates the next one.
 */
package batterysaver.dev.bytes.adsmanager

import android.os.SystemClock

/** Keeps the least time between two interstitials: the delay is spent once [delayMillis] passed since the last one was shown. */
object InterDelayTimer {
    @JvmStatic
    var delayMillis = 30_000L

    private var lastShownAt = 0L

    @JvmStatic
    fun startDelay() {
        lastShownAt = SystemClock.elapsedRealtime()
    }

    /**
     * Zero means no show yet, so the check passes; after a show at 100000 with 30000 delay, it
     * passes from 130000.
     */
    @JvmStatic
    fun isDelaySpent(): Boolean = lastShownAt == 0L || SystemClock.elapsedRealtime() - lastShownAt >= delayMillis
}
