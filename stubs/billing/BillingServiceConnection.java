/*
 * Holds the client, a lock and a replaceable listener.
 */
package billing;

/**
 * Stand-in for Play Billing's internal service connection of BillingClientImpl: client = the
 * client (com.android.billingclient.api.b_2), listener = the setup listener, read under lock.
 */
public class BillingServiceConnection {
    public final com.android.billingclient.api.b_2 client;
    public final Object lock = new Object();
    public BillingConnectionListener listener;

    public BillingServiceConnection(com.android.billingclient.api.b_2 client, BillingConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }
}
