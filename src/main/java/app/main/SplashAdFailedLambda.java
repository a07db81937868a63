/*
 * A no-argument Kotlin lambda object for the splash screen's no-ad and ad-failed paths. Invoking
 * it only sets the activity's adLoadFinished flag and returns Unit.
 */
package app.main;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks ad loading finished when no splash ad comes or it fails to show, without touching
 * interAdPair, which keeps whatever value it had.
 */
public final class SplashAdFailedLambda extends Lambda implements Function0 {
    public final SplashScreenActivity activity;
    
    public SplashAdFailedLambda(SplashScreenActivity activity) {
        // 0 is the lambda's arity, matching Function0's no arguments.
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        activity.adLoadFinished = true;
        return Unit.INSTANCE;
    }
}
