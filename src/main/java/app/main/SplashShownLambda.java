package app.main;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks ad loading finished without touching interAd, which keeps whatever value it had.
 */
public final class SplashShownLambda extends Lambda implements Function0 {
    public final SplashScreenActivity activity;
    
    public SplashShownLambda(SplashScreenActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        activity.adLoadFinished = true;
        return Unit.INSTANCE;
    }
}
