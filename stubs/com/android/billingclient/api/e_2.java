package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's internal purchases query task (queryPurchasesAsync's Callable): it
 * hands the client's purchases of one product type to the listener.
 */
public final class e_2 implements Callable<Void> {
    private final b_2 client;
    private final String productType;
    private final PurchasesUpdatedListener listener;

    public e_2(b_2 client, String productType, PurchasesUpdatedListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onPurchasesUpdated(f_2.OK, client.purchases(productType));
        return null;
    }
}
