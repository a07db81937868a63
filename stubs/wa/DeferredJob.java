// Stand-in for kotlinx.coroutines' internal CompletableDeferredImpl, as the billing library's merged query helper
// uses it: an incomplete state until complete(value), then the value; completion handlers run once.
package wa;

import java.util.ArrayList;
import java.util.List;

public final class DeferredJob implements DeferredResult {
    private static final IncompleteState PENDING = new IncompleteState() { };
    private Object state = PENDING;
    private final List<ResumeAwaitHandler> handlers = new ArrayList<>();

    /**
     * The parent is ignored, whereas CompletableDeferred attaches to its parent job so that
     * cancelling the parent cancels it.
     */
    public DeferredJob(Object parent) {
    }

    public synchronized Object state() {
        return state;
    }

    /** Always startable: the deferred is active from creation. */
    public int tryStart(Object state) {
        return 0;
    }

    @Override
    public boolean complete(Object value) {
        List<ResumeAwaitHandler> toRun;
        synchronized (this) {
            if (!(state instanceof IncompleteState)) {
                return false;
            }
            state = value;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (ResumeAwaitHandler handler : toRun) {
            handler.invoke(value);
        }
        return true;
    }

    public Disposable invokeOnCompletion(ResumeAwaitHandler handler) {
        Object current;
        synchronized (this) {
            current = state;
            if (current instanceof IncompleteState) {
                handlers.add(handler);
                return () -> {
                    synchronized (DeferredJob.this) {
                        handlers.remove(handler);
                    }
                };
            }
        }
        handler.invoke(current);
        return () -> { };
    }
}
