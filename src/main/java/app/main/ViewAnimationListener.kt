/*
 * Drives one of two per-frame behaviours, chosen by mode. In mode 0, view must be a
 * SplashScreenActivity, and its interAdPair is shown once it reports loaded and canShowAd is true.
 * Any other mode needs a SmoothCheckBox, whose animationProgress follows the animator's value and
 * which is then redrawn.
 */
package app.main

import android.animation.ValueAnimator
import android.view.KeyEvent
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.SmoothCheckBox

class ViewAnimationListener(val view: KeyEvent.Callback, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (this.mode) {
            0 -> {
                val activity = this.view as SplashScreenActivity
                // This check runs on every animation frame, so the ad is shown on the first frame
                // where both conditions hold. With a null interAdPair, nothing happens.
                activity.interAdPair?.let {
                    if (activity.canShowAd && it.isLoaded()) {
                        it.showAd(activity)
                    }
                    return
                }
            }
            else -> {
                val checkBox = this.view as SmoothCheckBox
                // The cast requires an animator that produces Float values.
                checkBox.animationProgress = valueAnimator.getAnimatedValue() as Float
                checkBox.postInvalidate()
            }
        }
    }
}
