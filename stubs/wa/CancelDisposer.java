// Stand-in for kotlinx.coroutines' internal DisposeOnCancel: disposes the completion handler when the wait is cancelled.
package wa;

public final class CancelDisposer {
    public final int kind;
    public final Disposable handle;

    public CancelDisposer(int kind, Disposable handle) {
        this.kind = kind;
        this.handle = handle;
    }

    public void invoke() {
        handle.dispose();
    }
}
