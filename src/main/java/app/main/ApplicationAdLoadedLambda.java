package app.main;

import batterysaver.dev.bytes.adsmanager.InterAdPair;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the InterAdPair it receives as the application's interAdPair. Any other argument type throws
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
        application.interAdPair = it;
        return Unit.INSTANCE;
    }
}
