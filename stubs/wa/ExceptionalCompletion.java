// Stand-in for kotlinx.coroutines' internal CompletedExceptionally: the state of a deferred that failed.
package wa;

public final class ExceptionalCompletion {
    public final Throwable cause;

    public ExceptionalCompletion(Throwable cause) {
        this.cause = cause;
    }
}
