package reportjson;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Stand-in for Crashlytics' CrashlyticsReportJsonTransform: JSON_ENCODER, ObjectParser, and
 * parseEntry (one of its parse methods: reads a JSON string).
 */
public class ReportJsonTransform {
    public static final jsonencoding.JsonObjectEncoder JSON_ENCODER = new jsonencoding.JsonObjectEncoder();

    /** CrashlyticsReportJsonTransform.ObjectParser. */
    public interface ObjectParser {
        Object readFromJson(JsonReader reader) throws IOException;
    }

    public static Object parseEntry(JsonReader reader) throws IOException {
        return reader.nextString();
    }
}
