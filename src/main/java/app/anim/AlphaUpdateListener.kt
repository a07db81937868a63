/*
 * Listens to a ValueAnimator and, on every update frame whose animated value is exactly 0f, posts
 * SimpleCloudScanFragment.startScan() to the main thread 300 ms later.
 */
package app.anim

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import app.ui.SimpleCloudScanFragment

class AlphaUpdateListener(v: SimpleCloudScanFragment) : ValueAnimator.AnimatorUpdateListener {
    val view: SimpleCloudScanFragment

    init {
        this.view = v
    }

    // Once the animated value reaches 0, start the scan after a short delay.
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a Float animator, and each frame that reports 0f posts its own delayed
        // scan.
        if ((animation.animatedValue as Float) == 0f) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({
                view.startScan()
            }, 300)
        }
    }


}
