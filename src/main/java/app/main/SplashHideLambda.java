/*
 * Marks the splash ad as showing and hides the splash main layout. Unlike
 * SplashAnimationEndLambda, it leaves progressAnimator and its listeners untouched.
 */
package app.main;

import android.view.View;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashHideLambda extends Lambda implements Function0 {
    public final SplashScreenActivity activity;
    
    public SplashHideLambda(SplashScreenActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        activity.adShowing = true;
        activity.findViewById(R.id.cl_Splash_main)
                .setVisibility(View.INVISIBLE);
        return Unit.INSTANCE;
    }
}
