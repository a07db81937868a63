package app.main;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the application's interAdPair, which stays null until ApplicationAdLoadedLambda stores a new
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
        application.interAdPair = null;
        
        return Unit.INSTANCE;
    }
}
