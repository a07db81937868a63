/*
 * Callback that receives a billing result and an untyped list of product details, which may be
 * null.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface ProductDetailsListener {
    void onProductDetails(BillingResult billingResult, ArrayList details);
}
