package i5;

/**
 * Stand-in for the Google Mobile Ads SDK's AdError under the name the mediation callers use (the
 * same error as a_2).
 */
public class MediationAdError extends a_2 {
    public MediationAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
