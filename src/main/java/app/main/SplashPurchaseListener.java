/*
 * Purchase callbacks for the splash screen, where methods a and d do nothing. Method c compares
 * the argument's l with the PRODUCT_ID string, using a null-safe comparison.
 */
package app.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity;

import java.util.Map;

public final class SplashPurchaseListener implements j2.r_2 {
    public final SplashScreenActivity activity;
    
    public SplashPurchaseListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void a(Map<String, String> products) {
    
    }
    
    @Override
    public final void c(j2.l_2 purchaseData) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(purchaseData.l,
                activity.getString(R.string.PRODUCT_ID))) {
            SharedPreferences appSharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(activity);
            
            SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
            
            // On a match, is_premium is written straight to the default SharedPreferences rather
            // than through PrefsHelper. apply updates memory at once and writes to disk in the
            // background.
            prefsEditor.putBoolean("is_premium", true).apply();
        }
    }
    
    @Override
    public final void d(j2.l_2 purchaseData) {
    
    }
}
