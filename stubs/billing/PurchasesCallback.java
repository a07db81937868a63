package billing;

/**
 * Stand-in for Play Billing's purchases listener under the name the billing files use (the same
 * listener as com.android.billingclient.api.PurchasesUpdatedListener).
 */
public interface PurchasesCallback extends com.android.billingclient.api.PurchasesUpdatedListener {
}
