package components;

/**
 * Stand-in for firebase-components' OptionalProvider, not in this build: delegate = the provider
 * (EMPTY_PROVIDER until one is given), handler = the handler waiting for it.
 */
public class DeferredProvider {
    public static final g9.b_2 EMPTY_PROVIDER = new g9.b_2() {
        @Override
        public Object get() {
            return null;
        }
    };

    public g9.b_2 delegate = EMPTY_PROVIDER;
    public g9.a_2.a_3 handler;

    public DeferredProvider(g9.a_2.a_3 handler) {
        this.handler = handler;
    }
}
