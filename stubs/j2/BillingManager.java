package j2;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the billing helper library's manager over Play Billing. connect() connects, lists
 * each product with its price (r_2.a) and reports the purchases already owned (r_2.c); purchase()
 * completes (r_2.d) only for a product a test bought with b_2.addPurchase, otherwise the user stays
 * unpaid and nothing is reported.
 */
public class BillingManager {
    private final b_2 client;
    private final List<String> productIds;
    private final r_2 listener;

    public BillingManager(Context context, List<String> productIds, r_2 listener) {
        this.client = new b_2(context);
        this.productIds = productIds;
        this.listener = listener;
    }

    public void connect() {
        client.startConnection();
        Map<String, String> prices = new LinkedHashMap<>();
        for (String productId : productIds) {
            prices.put(productId, client.getPrice(productId));
        }
        listener.a(prices);
        for (String productId : productIds) {
            for (Purchase purchase : client.queryPurchases(productId)) {
                listener.c(new l_2(productId, purchase.getPurchaseToken()));
            }
        }
    }

    public void purchase(Activity activity, String productId) {
        if (!client.a()) {
            client.startConnection();
        }
        for (Purchase purchase : client.queryPurchases(productId)) {
            listener.d(new l_2(productId, purchase.getPurchaseToken()));
            return;
        }
    }

    public void release() {
        client.endConnection();
    }
}
