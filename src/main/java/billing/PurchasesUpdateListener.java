/*
 * Adapts the purchases callback to a deferred value: each update is wrapped in a PurchasesResult
 * and completes the sink that PurchaseQueryHelper waits on.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import wa.DeferredJob;
import wa.DeferredResult;

import java.util.List;

public final class PurchasesUpdateListener implements PurchasesCallback {
    public final DeferredResult sink;

    public PurchasesUpdateListener(DeferredJob sink) {
        this.sink = sink;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Null arguments throw here, before the deferred is completed.
        Intrinsics.checkNotNullExpressionValue(billingResult, "billingResult");
        Intrinsics.checkNotNullExpressionValue(purchases, "purchases");
        PurchasesResult result = new PurchasesResult(billingResult, purchases);
        sink.complete(result);
    }
}
