/*
 * A single method that receives a Bundle.
 */
package analytics;

import android.os.Bundle;

/**
 * Stand-in for Crashlytics' AnalyticsEventLogger: restoreState stands for logEvent (the event's
 * parameters).
 */
public interface EventLogSink {
    void restoreState(Bundle bundle);
}
