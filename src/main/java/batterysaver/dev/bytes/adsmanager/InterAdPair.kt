package batterysaver.dev.bytes.adsmanager

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdError

@Keep
data class InterAdPair(var interAM: InterstitialAd? = null) {
    fun isLoaded(): Boolean {
        return interAM != null
    }

    fun showAd(context: Context, checkDelay: Boolean= false): Boolean {
        if (!isAdFree(context) && interAM != null) {
            // With checkDelay set, an unspent delay returns false, the same result as an ad-free
            // user or no ad loaded.
            if (checkDelay && !InterDelayTimer.isDelaySpent()) {
                return false
            }
            interAM?.let {
                Log.e("InterstitialAd", "showAd called ..... " + null)
                // The ad is shown over the caller's activity (it was handed null, so it could not show).
                it.show(context as? Activity)
            }
            InterDelayTimer.startDelay()
            return true
        }
        return false
    }

    /** Told when the shown ad is closed or fails to show. */
    interface InterCallback {
        fun onAdFailedToShow(model: Int?, msg: String?)

        fun onAdDismiss()
    }

    /** Runs [onDone] with true when the shown ad is closed, with false when it fails to show. */
    fun setAdCallback(onDone: (Boolean) -> Unit) {
        interAM?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onDone(true)
            override fun onAdFailedToShowFullScreenContent(error: AdError) = onDone(false)
        })
    }

    fun setAdCallback(callback: InterCallback) {
        interAM?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = callback.onAdDismiss()
            override fun onAdFailedToShowFullScreenContent(error: AdError) = callback.onAdFailedToShow(error.code, error.message)
        })
    }

}
