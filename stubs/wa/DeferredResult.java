// Stand-in for kotlinx.coroutines' CompletableDeferred, as the billing library's merged listener completes it.
package wa;

public interface DeferredResult {
    boolean complete(Object value);
}
