/*
 * Runs when the splash ad takes over. It marks the ad as showing and hides the splash main layout.
 * It then detaches every listener from progressAnimator, so any later progress or end of that
 * animator triggers none of them.
 */
package app.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashAnimationEndLambda extends Lambda implements Function0 {
    public final SplashScreenActivity activity;
    
    public SplashAnimationEndLambda(SplashScreenActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        activity.adShowing = true;
        activity.findViewById(R.id.cl_Splash_main)
                .setVisibility(View.INVISIBLE);
        Animator animator = activity.progressAnimator;
        if (animator != null) {
            animator.removeAllListeners();
        }
        // removeAllListeners leaves update listeners in place, so these are removed separately.
        // Both reads are null-checked in case the animator was never set.
        ValueAnimator valueAnimator = activity.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
        }
        return Unit.INSTANCE;
    }
}
