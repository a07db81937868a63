/*
 * One callback: a result plus its purchases.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener
 * (com.android.billingclient.api.PurchasesUpdatedListener): gets a result and its purchases.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
