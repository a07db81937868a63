/*
 * Bridges a callback-based purchase query to a coroutine. A PurchasesUpdateListener completes a
 * DeferredJob with a PurchasesResult, either at once with an empty list on a failure path or later
 * from the scheduled task. queryPurchases then returns the finished value or suspends until the
 * job completes.
 */
package billing;

import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Future;

import d8.FragmentUtils;

import kotlin.coroutines.Continuation;

import o6.ArrayReadOnlyList;
import o6.BillingLogger;
import o6.ReadOnlyIterator;
import o6.ReadOnlyList;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import wa.CancelDisposer;
import wa.CoroutineJob;
import wa.DeferredJob;
import wa.Disposable;
import wa.ExceptionalCompletion;
import wa.IncompleteState;
import wa.ResumeAwaitHandler;

public final class PurchaseQueryHelper {
    @RecentlyNonNull
    public static final Object queryPurchases(@RecentlyNonNull com.android.billingclient.api.b_2 client, @RecentlyNonNull String productType, @RecentlyNonNull Continuation matcher) {
        BillingResult result;
        DeferredJob deferred = new DeferredJob(null);
        PurchasesUpdateListener listener = new PurchasesUpdateListener(deferred);
        // Three paths complete the deferred at once with an empty list: client.a() returning
        // false, an empty product type, or the scheduling call returning null, in which case
        // client.d() supplies the result.
        if (!client.a()) {
            result = com.android.billingclient.api.f_2.l;
            ReadOnlyIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
            listener.onPurchasesUpdated(result, ArrayReadOnlyList.EMPTY);
        } else if (TextUtils.isEmpty(productType)) {
            BillingLogger.logWarning("BillingClient", "Please provide a valid SKU type.");
            result = com.android.billingclient.api.f_2.f;
            ReadOnlyIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
            listener.onPurchasesUpdated(result, ArrayReadOnlyList.EMPTY);
        } else {
            // The query is scheduled with a 30000 ms timeout, and the TimeoutRunnable is built
            // around the same listener.
            Future future = (Future) client.e(new com.android.billingclient.api.e_2(client, productType, listener), 30000L, new TimeoutRunnable(0, listener), client.c());
            if (future == null) {
                result = client.d();
                ReadOnlyIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
                listener.onPurchasesUpdated(result, ArrayReadOnlyList.EMPTY);
            }
        }
        // If the job is already complete, this returns the unboxed value or rethrows the stored
        // cause. Otherwise a successful tryStart registers a handler that resumes the continuation
        // on completion and disposes it on cancellation, and getResult() returns either the value
        // or the suspension marker. A negative tryStart loops back to re-read the state.
        while (true) {
            Object state = deferred.state();
            if (!(state instanceof IncompleteState)) {
                if (state instanceof ExceptionalCompletion) {
                    throw sneakyThrow(((ExceptionalCompletion) state).cause);
                }
                return FragmentUtils.unboxState(state);
            } else if (deferred.tryStart(state) >= 0) {
                CoroutineJob.JobAwaiter cont = new CoroutineJob.JobAwaiter(IntrinsicsKt.intercepted(matcher), deferred);
                cont.initCancellability();
                Disposable disposer = deferred.invokeOnCompletion(new ResumeAwaitHandler(cont));
                cont.invokeOnCancellation(new CancelDisposer(0, disposer));
                return cont.getResult();
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the throwable propagates
        // unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
