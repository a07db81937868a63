package app.main;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication;
import ga.Unit;
import oa.Function0;
import pa.Lambda;

/**
 * Clears the application's interAd, which stays null until ApplicationAdLoadedLambda stores a new
 * one.
 */
public final class ApplicationAdClearedLambda extends Lambda implements Function0 {
    public final MainApplication application;
    
    public ApplicationAdClearedLambda(MainApplication application) {
        super(0);
        this.application = application;
    }
    
    @Override
    public final Object invoke() {
        application.interAd = null;
        
        return Unit.INSTANCE;
    }
}
