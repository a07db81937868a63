package batterysaver.dev.bytes.adsmanager

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import n5.a_2
import i5.i_2

@Keep
data class InterAdPair(var interAM: a_2? = null) {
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
                it.d(context as? Activity)
            }
            InterDelayTimer.startDelay()
            return true
        }
        return false
    }

    /** Told when the shown ad is closed or fails to show (n5.a_2.setListener takes it too). */
    interface InterCallback : a_2.InterCallback

    /** Runs [onDone] with true when the shown ad is closed, with false when it fails to show. */
    fun setAdCallback(onDone: (Boolean) -> Unit) {
        interAM?.b(object : i_2() {
            override fun a() = onDone(true)
            override fun b(error: i5.a_2) = onDone(false)
        })
    }

    fun setAdCallback(callback: InterCallback) {
        interAM?.b(object : i_2() {
            override fun a() = callback.onAdDismiss()
            override fun b(error: i5.a_2) = callback.onAdFailedToShow(error.code, error.message)
        })
    }

}
