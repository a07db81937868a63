// Stand-in for kotlinx.coroutines' internal JobSupport and its AwaitContinuation, as the billing library's merged
// query helper awaits a deferred: getResult() gives the value at once when it is there, else suspends the caller,
// whose continuation is resumed with the value when the deferred completes.
package wa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineJob {
    private CoroutineJob() {
    }

    public static final class JobAwaiter {
        private final Continuation<Object> delegate;
        private final DeferredJob job;
        private CancelDisposer onCancel;
        private boolean suspended;

        @SuppressWarnings("unchecked")
        public JobAwaiter(Continuation<?> delegate, DeferredJob job) {
            this.delegate = (Continuation<Object>) delegate;
            this.job = job;
        }

        /**
         * Empty in this stub, so cancelling a parent job never cancels this wait, as
         * kotlinx.coroutines' cancellable continuation would arrange.
         */
        public void initCancellability() {
        }

        /**
         * Only stored: onCancel is never read here, so the handler never runs, whereas
         * kotlinx.coroutines calls it when the wait is cancelled.
         */
        public void invokeOnCancellation(CancelDisposer handler) {
            onCancel = handler;
        }

        public synchronized Object getResult() {
            Object state = job.state();
            if (!(state instanceof IncompleteState)) {
                return state;
            }
            suspended = true;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        void resume(Object value) {
            synchronized (this) {
                if (!suspended) {
                    return;
                }
                suspended = false;
            }
            delegate.resumeWith(value);
        }
    }
}
