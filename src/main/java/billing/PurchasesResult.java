/*
 * Value class pairing a BillingResult with a list of purchases, with equals, hashCode and toString
 * built from both fields.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PurchasesResult {
    public final BillingResult billingResult;
    public final List<Purchase> purchasesList;

    /**
     * Both arguments must be non-null. The list is stored as passed, not copied, so later changes
     * by the caller show through.
     */
    public PurchasesResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<? extends Purchase> purchasesList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        this.billingResult = billingResult;
        this.purchasesList = (List<Purchase>)purchasesList;
    }

    @Override
    public String toString() {
        return androidx.activity.k_2.g("PurchasesResult(billingResult=").append(this.billingResult).append(", purchasesList=").append(this.purchasesList).append(")").toString();
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        // Equal when it is the same instance, or another PurchasesResult whose two fields are both
        // equal.
        if (this != obj) {
            if (obj instanceof PurchasesResult) {
                PurchasesResult purchasesResult = (PurchasesResult)obj;
                if (Intrinsics.areEqual(this.billingResult, purchasesResult.billingResult) && Intrinsics.areEqual(this.purchasesList, purchasesResult.purchasesList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        BillingResult billingResult = this.billingResult;
        // The hash is 31 times the result's hash plus the list's hash; hashes of 2 and 5, for
        // example, give 67, in step with equals.
        int hashCode = (billingResult != null ? billingResult.hashCode() : 0) * 31;
        List<Purchase> purchasesList = this.purchasesList;
        hashCode = hashCode + (purchasesList != null ? purchasesList.hashCode() : 0);
        return hashCode;
    }
}
