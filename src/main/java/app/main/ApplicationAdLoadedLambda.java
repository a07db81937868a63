package app.main;

import batterysaver.dev.bytes.adsmanager.InterAdPair;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication;
import ga.Unit;
import oa.Function1;
import pa.Lambda;

/**
 * Stores the InterAdPair it receives as the application's interAd. Any other argument type throws
 * ClassCastException.
 */
public final class ApplicationAdLoadedLambda extends Lambda implements Function1 {
    public final MainApplication application;
    
    public ApplicationAdLoadedLambda(MainApplication application) {
        super(1);
        this.application = application;
    }
    
    @Override
    public final Object invoke(Object p1) {
        InterAdPair it = (InterAdPair) p1;
        application.interAd = it;
        return Unit.INSTANCE;
    }
}
