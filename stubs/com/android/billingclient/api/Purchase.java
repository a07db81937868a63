/*
 * One product id and token; getProducts returns the id as a one-element list.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's Purchase (com.android.billingclient.api.Purchase): one bought
 * product with its purchase token. Only a test's own call (b_2.addPurchase) makes one.
 */
public final class Purchase {
    private final String productId;
    private final String purchaseToken;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase(" + productId + ")";
    }
}
