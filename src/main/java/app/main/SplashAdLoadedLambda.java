package app.main;

import batterysaver.dev.bytes.adsmanager.InterAdPair;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SplashAdLoadedLambda extends Lambda implements Function1 {
    public final SplashScreenActivity activity;
    
    public SplashAdLoadedLambda(SplashScreenActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object p1) {
        InterAdPair interAdPair = (InterAdPair) p1;
        
        // The ad is stored before adLoadFinished is set. SplashAdFailedLambda sets the same flag
        // without storing an ad.
        activity.interAdPair = interAdPair;
        activity.adLoadFinished = true;
        return Unit.INSTANCE;
    }
}
