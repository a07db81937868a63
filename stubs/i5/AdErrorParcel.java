package i5;

/**
 * Stand-in for the Google Mobile Ads SDK's internal AdError parcel (AdError.zza()).
 */
public class AdErrorParcel {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
