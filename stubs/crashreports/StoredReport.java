package crashreports;

import java.io.File;

/**
 * Stand-in for Crashlytics' CrashlyticsReportWithSessionId: the session id and the report file.
 */
public class StoredReport {
    private final String sessionId;
    private final File reportFile;

    public StoredReport(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
