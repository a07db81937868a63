/*
 * Adapts a Kotlin lambda to the ads SDK's full-screen content callback, so the calling flow
 * resumes whether the ad closes or cannot appear.
 */
package app.ui

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Interstitial callback: once the ad is dismissed, or fails to show, the callback runs.
 */
class AdCloseListener(private val callback: () -> Unit) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        callback()
    }

    /**
     * The error is not inspected; a failed show continues exactly like a dismissal.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError?) {
        callback()
    }
}
