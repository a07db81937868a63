package com.google.android.gms.ads;

import i5.AdErrorParcel;

/**
 * Stand-in for the Google Mobile Ads SDK's AdError: the code, message and domain of a failed load
 * or show; toErrorInfo = its internal parcel (zza).
 */
public class AdError {
    /**
     * The SDK's AdError keeps these private and exposes them through getCode, getMessage and
     * getDomain.
     */
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdErrorParcel toErrorInfo() {
        return new AdErrorParcel(code, message, domain);
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ", " + domain + ")";
    }
}
