package batterysaver.dev.bytes.adsmanager

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import n5.a_2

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
                it.d(null)
            }
            return true
        }
        return false
    }

}
