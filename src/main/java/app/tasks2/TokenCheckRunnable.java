/*
 * Running it stores the given token in the callbacks' currentlyRecreatingToken, which is what
 * queueOnStop compares a paused activity's token against.
 */
package app.tasks2;

/** Posted before a relaunch: marks the token the relaunch's lifecycle check waits for. */
public final class TokenCheckRunnable implements Runnable {
    private final RecreateHelper.LifecycleCallbacks callbacks;
    private final Object token;

    public TokenCheckRunnable(RecreateHelper.LifecycleCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
