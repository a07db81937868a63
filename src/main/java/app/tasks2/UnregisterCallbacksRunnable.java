/*
 * Running it removes the given lifecycle callbacks from the application, so after it runs the
 * pause and destroy checks receive no more events and no stop can be queued.
 */
package app.tasks2;

import android.app.Application;

/** Posted after a relaunch: removes its lifecycle check from the application. */
public final class UnregisterCallbacksRunnable implements Runnable {
    private final Application application;
    private final RecreateHelper.LifecycleCallbacks callbacks;

    public UnregisterCallbacksRunnable(Application application, RecreateHelper.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
