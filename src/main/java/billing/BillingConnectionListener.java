/*
 * Callback pair for a billing service connection: the setup result and a later disconnection.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingConnectionListener {
    void onSetupFinished(BillingResult billingResult);

    void onServiceDisconnected();
}
