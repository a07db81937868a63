package m8;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Crashlytics' BlockingAnalyticsEventLogger: wraps an event logger (h3.a_2) with a
 * time unit for its waits.
 */
public class c_2 implements analytics.EventLogSink {
    public final h3.a_2 logger;
    public final TimeUnit timeUnit;

    public c_2(h3.a_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }

    /** Logs nothing: there is no analytics here. */
    @Override
    public void restoreState(android.os.Bundle bundle) {
    }
}
