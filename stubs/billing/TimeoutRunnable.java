/*
 * Only kind 0 acts: it sends TIMEOUT with an empty purchase list.
 */
package billing;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.f_2;

import java.util.Collections;

/**
 * Stand-in for Play Billing's internal timeout runnable: kind 0 tells the purchases listener that
 * the query timed out (with no purchases).
 */
public class TimeoutRunnable implements Runnable {
    private final int kind;
    private final Object listener;

    public TimeoutRunnable(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((PurchasesUpdatedListener) listener).onPurchasesUpdated(f_2.TIMEOUT, Collections.emptyList());
        }
    }
}
