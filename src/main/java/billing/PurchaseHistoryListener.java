/*
 * Callback that receives a billing result and an untyped list of purchase history records.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface PurchaseHistoryListener {
    void onPurchaseHistory(BillingResult billingResult, ArrayList records);
}
