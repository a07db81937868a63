/*
 * Runnable whose action is chosen by kind, with target cast to the type that kind expects, so the
 * two must be paired when it is built. Kind 0 reports a fixed billing result to a connection's
 * setup listener. Kind 1 sends that result with a null list to a product details listener, and
 * kind 2 reports a disconnection with code 2. Any other kind force-releases a wake lock on
 * timeout.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import v5.ServiceConnectionHandler;

import w6.WakeLockWrapper;

public final class BillingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BillingRunnable(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingServiceConnection connection = (BillingServiceConnection)this.target;
                connection.client.a = 0;
                connection.client.f = null;
                BillingResult disconnected = com.android.billingclient.api.f_2.m;
                // The listener is read and called under the connection's lock, so it can't be
                // swapped mid-call; a null listener is skipped.
                synchronized(connection.lock) {
                    BillingConnectionListener listener = connection.listener;
                    if (listener != null) {
                        listener.onSetupFinished(disconnected);
                    }
                    return;
                }
            case 1:
                ((ProductDetailsListener)this.target).onProductDetails(com.android.billingclient.api.f_2.m, null);
                return;
            case 2:
                ((ServiceConnectionHandler)this.target).onDisconnected("Service disconnected", 2);
                return;
            default:
                WakeLockWrapper wakeLock = (WakeLockWrapper)this.target;
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.clearHolders();
                        // If the lock is still held after the holders are cleared, the count is
                        // forced to 1 so that a single release() drops it.
                        if (wakeLock.isHeld()) {
                            wakeLock.holdCount = 1;
                            wakeLock.release();
                        }
                    }
                    return;
                }
        }
    }
}
