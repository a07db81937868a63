package components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Stand-in for firebase-components' OptionalProvider, not in this build: delegate = the provider
 * (EMPTY_PROVIDER until one is given), handler = the handler waiting for it.
 */
public class DeferredProvider {
    public static final Provider EMPTY_PROVIDER = new Provider() {
        @Override
        public Object get() {
            return null;
        }
    };

    public Provider delegate = EMPTY_PROVIDER;
    public Deferred.DeferredHandler handler;

    public DeferredProvider(Deferred.DeferredHandler handler) {
        this.handler = handler;
    }
}
