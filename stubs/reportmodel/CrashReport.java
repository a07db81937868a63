package reportmodel;

import java.nio.charset.Charset;

/**
 * Stand-in for Crashlytics' CrashlyticsReport: UTF_8 = the charset of its texts.
 */
public class CrashReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
