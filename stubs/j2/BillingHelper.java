package j2;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the billing helper library that the premium and splash screens create with their
 * r_2 listeners; manager does the work (see BillingManager).
 */
public class BillingHelper {
    public final BillingManager manager;

    public BillingHelper(Context context, List<String> productIds, r_2 listener) {
        this.manager = new BillingManager(context, productIds, listener);
    }

    public void connect() {
        manager.connect();
    }

    public void release() {
        manager.release();
    }
}
