// Stand-in for kotlinx.coroutines' DisposableHandle (used by the billing library's merged query helper).
package wa;

public interface Disposable {
    void dispose();
}
