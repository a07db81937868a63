/*
 * Moves the splash screen on by calling navigateNext when the animation ends. Android animators
 * also report an end after a cancel.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity;

public final class SplashAnimationListener extends AnimatorListenerAdapter {
    public final SplashScreenActivity activity;
    
    public SplashAnimationListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.navigateNext();
    }
}
