/*
 * Single callback that is handed one BillingResult.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingResultListener {
    void onBillingResult(BillingResult billingResult);
}
