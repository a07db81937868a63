/*
 * A client whose connection is ready at once and whose purchases sit in one static list shared by
 * every instance, so a purchase added with addPurchase shows in all clients until clearPurchases.
 * queryPurchases matches on the product id alone and ignores the product type. e runs its tasks on
 * a single background thread.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing's BillingClient (com.android.billingclient.api.BillingClientImpl):
 * field a = connection state (0 disconnected, 1 connecting, 2 connected, 3 closed), f = the
 * service connection; a() = isReady, c() = the main-thread handler, d() = the result for the
 * current state, e(...) = run a task in the background with a timeout. It connects at once, lists
 * each product at a fixed price and answers unpaid: the only purchases are those a test adds with
 * addPurchase.
 */
public class b_2 {
    /** The price every product is listed at. */
    public static final String PRICE = "$4.99";

    private static final List<Purchase> PURCHASES = new ArrayList<>();

    public int a;
    public Object f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The context is ignored.
     */
    public b_2(Context context) {
    }

    /** Test hook: records a purchase of productId, as if the user had paid. */
    public static synchronized void addPurchase(String productId) {
        PURCHASES.add(new Purchase(productId, "test-token-" + productId));
    }

    /** Test hook: forgets every purchase. */
    public static synchronized void clearPurchases() {
        PURCHASES.clear();
    }

    static synchronized List<Purchase> purchases(String productType) {
        return new ArrayList<>(PURCHASES);
    }

    /** Connects at once; the result is OK. */
    public BillingResult startConnection() {
        a = 2;
        return f_2.OK;
    }

    public void endConnection() {
        a = 3;
        f = null;
        executor.shutdown();
    }

    public boolean a() {
        return a == 2;
    }

    public Handler c() {
        return handler;
    }

    public BillingResult d() {
        return a == 2 ? f_2.OK : f_2.m;
    }

    /** Runs task in the background; onTimeout runs on handler if it has not finished after timeoutMillis. */
    public Future<?> e(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    /** The listed price of productId. */
    public String getPrice(String productId) {
        return PRICE;
    }

    /** Purchases the user made of productId: only those a test added. */
    public List<Purchase> queryPurchases(String productId) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases("inapp")) {
            if (purchase.getProducts().contains(productId)) {
                found.add(purchase);
            }
        }
        return found;
    }
}
