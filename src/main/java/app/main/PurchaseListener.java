/*
 * Purchase callbacks for PremiumActivity. Method a receives a map and, for the entry whose key
 * equals the PRODUCT_ID string, hides the loading view and writes the entry's value into the
 * continue button label. Method c does nothing. Method d checks the argument's l against
 * PRODUCT_ID. On a match it notifies AppUtils.onBooleanResult with true, stores is_premium, shows
 * a toast and closes the activity with RESULT_OK.
 */
package app.main;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity;
import kotlin.jvm.functions.Function1;
import app.prefs.PrefsHelper;
import app.tallalia.utils.AppUtils;

import java.util.Map;

public final class PurchaseListener implements j2.r_2 {
    public final PremiumActivity activity;
    
    public PurchaseListener(PremiumActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void a(Map<String, String> products) {
        Button continueButton;
        for (Map.Entry<String, String> product : products.entrySet()) {
            // areEqual is null-safe, so a null key simply fails to match.
            if (kotlin.jvm.internal.Intrinsics.areEqual(product.getKey(),
                    activity.getString(R.string.PRODUCT_ID))) {
                if (activity.loadingView != null) {
                    activity.loadingView.setVisibility(View.GONE);
                }
                continueButton = activity.getBinding().purchaseLayout.findViewById(R.id.continueButton);
                if (continueButton != null) {
                    // The label becomes the _continue string, a space and the map value. For
                    // example, a value of "$4.99" is appended after the space.
                    continueButton.setText(activity.getString(R.string._continue) + " " + product.getValue());
                }
            }
        }
    }
    
    @Override
    public final void c(j2.l_2 purchaseData) {
    
    }
    
    @Override
    public final void d(j2.l_2 purchaseData) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(purchaseData.l,
                activity.getString(R.string.PRODUCT_ID))) {
            // The callback is optional. When nothing is registered, only the preference, toast and
            // result are applied.
            Function1 function = AppUtils.onBooleanResult;
            if(function != null){
                function.invoke(Boolean.TRUE);
            }
            
            PrefsHelper prefs = PrefsHelper.instance;
            if (prefs == null) {
                prefs = new PrefsHelper(activity);
                PrefsHelper.instance = prefs;
            }
            prefs.putBoolean("is_premium", true);
            
            Toast.makeText(activity, activity.getString(R.string
                                                                .purchase_Successful), Toast.LENGTH_SHORT).show();
            // RESULT_OK is set before finish so the launching screen receives it in its activity
            // result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
