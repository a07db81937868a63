// Stand-in for kotlinx.coroutines' internal ResumeAwaitOnCompletion: resumes the waiting continuation with the value.
package wa;

public final class ResumeAwaitHandler {
    private final CoroutineJob.JobAwaiter continuation;

    public ResumeAwaitHandler(CoroutineJob.JobAwaiter continuation) {
        this.continuation = continuation;
    }

    public void invoke(Object value) {
        // Resumes with any value, even an ExceptionalCompletion; kotlinx.coroutines instead
        // resumes with that cause as an exception.
        continuation.resume(value);
    }
}
