/*
 * Names each ad slot and carries the unit id its load request sends; the splash and direct
 * interstitials share one id.
 */
package batterysaver.dev.bytes.adsmanager

import androidx.annotation.Keep

/** The app's ad placements, each with its ad unit id (Google's published sample units). */
@Keep
enum class ADUnitPlacements(val adUnitId: String) {
    SPLASH_INTER_AD("ca-app-pub-3940256099942544/1033173712"),
    MM_Direct_Inter_AD("ca-app-pub-3940256099942544/1033173712"),
    MM_Direct_Native_AD("ca-app-pub-3940256099942544/2247696110")
}
