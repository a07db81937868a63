package i6;

/**
 * Stand-in for the Google Mobile Ads SDK's internal mediation adapter wrapper: adapter = the
 * wrapped adapter.
 */
public class MediationAdapterWrapper {
    public final Object adapter;

    public MediationAdapterWrapper(Object adapter) {
        this.adapter = adapter;
    }
}
