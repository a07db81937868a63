/*
 * Bumps a persistent finished-scan counter and completes the scan progress bar, doing nothing once
 * the fragment has no context.
 */
package app.ui

/**
 * Posted when the finished screen shows: records the finished scan in the "security_counts"
 * counter that setupViews reads, and fills the progress bar.
 */
class ResultCheckRunnable(private val fragment: SimpleCloudScanFragment) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        val preferences = context.getSharedPreferences("oneboost", 0)
        // A missing key reads as 0, so the first finished scan stores 1. apply writes in the
        // background.
        preferences.edit().putInt("security_counts", preferences.getInt("security_counts", 0) + 1).apply()
        // Setting progress to max draws the bar full, whatever max is.
        fragment.binding.splashForEach.progressScan.progress = fragment.binding.splashForEach.progressScan.max
    }
}
