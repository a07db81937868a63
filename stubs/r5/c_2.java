package r5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAdView
 * (com.google.android.gms.ads.nativead.NativeAdView): the root of a native ad layout, holding the
 * ad it shows.
 */
public class c_2 extends FrameLayout {
    private b_2 nativeAd;

    public c_2(Context context) {
        super(context);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    public b_2 getNativeAd() {
        return nativeAd;
    }
}
