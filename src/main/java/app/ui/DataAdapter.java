/*
 * Bundles several small single-method callbacks behind one class, and the constructor's kind value
 * chooses what readFromJson and apply do. readFromJson either parses a binary-image JSON object or
 * delegates to an entry parser. apply reads a single value or an existence check from a database
 * cursor, or serialises a crash report to JSON bytes or a client event extension to
 * protocol-buffer bytes. The remaining interface methods ignore kind: two-digit formatting for a
 * number picker, a version lookup, and an event handler that does nothing.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import batterysaver.phonecleaner.phonebooster.junkcleaner.services.NumberPicker;

import com.google.firebase.FirebaseCommonRegistrar;

import cloudmessaging.ProtoEncoding;
import events.EventChannel;
import jsonencoding.JsonObjectEncoder;
import kotlin.jvm.internal.Intrinsics;
import msgreporting.ClientEventExtension;
import persistence.SqlEventStore;
import protoencoding.ProtoStreamEncoder;
import reportjson.ReportJsonTransform;
import reportmodel.BinaryImage;
import reportmodel.CrashReport;
import reportsender.TransportReportSender;
import runtime.EncodingFormat;
import runtime.VersionSource;
import signals.Signal;
import signals.SignalHub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class DataAdapter implements NumberPicker.Formatter, SqlEventStore.CursorFunction, EventChannel.Listener, SignalHub.Handler, ReportJsonTransform.ObjectParser, VersionSource {
    /**
     * Picks the branch in both readFromJson and apply. Because one instance answers both, a kind
     * chosen for one method also decides the other; for example, kind 5 given to apply takes the
     * default branch and casts its argument to ClientEventExtension.
     */
    public final int kind;

    @Override
    public final Object readFromJson(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 5:
                return ReportJsonTransform.parseEntry(reader);
            default:
                JsonObjectEncoder jsonEncoder = ReportJsonTransform.JSON_ENCODER;
                BinaryImage.Builder builder = new BinaryImage.Builder();
                // Reads exactly one JSON object. Keys may arrive in any order, each recognised key
                // sets its builder field, and unknown keys are skipped, so extra fields do not
                // stop parsing.
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    // Forces a NullPointerException on a null key before the string switch runs.
                    nextName.getClass();
                    switch (nextName) {
                        case "size":
                            builder.size = reader.nextLong();
                            break;
                        case "name":
                            String nextString = reader.nextString();
                            // A JSON null for name aborts the whole parse instead of leaving the
                            // field empty.
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = nextString;
                            break;
                        case "uuid":
                            // The uuid arrives as Base64 text; it is decoded to bytes and then
                            // read as a string with CrashReport.UTF_8.
                            builder.uuid = new String(Base64.decode(reader.nextString(), 2), CrashReport.UTF_8);
                            break;
                        case "baseAddress":
                            builder.baseAddress = reader.nextLong();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Keys absent from the JSON leave their builder fields unset when build() is
                // called.
                return builder.build();
        }
    }

    public DataAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void onEvent(Signal signal) {
    }

    @Override
    public final String formatTwoDigits(int i) {
        int i2 = ScheduleSwitchFragment.initialValue;
        // Pads to at least two digits: 7 becomes "07", 12 stays "12" and 123 stays "123".
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    @Override
    public final String getInstallationId(Context context) {
        return FirebaseCommonRegistrar.getVersionValue(context);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                Cursor cursor = (Cursor) obj;
                EncodingFormat protoEncoding = SqlEventStore.PROTO_ENCODING;
                // Kind 1 returns the first column of the first row as a Long, or 0 when the query
                // matched no rows.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            case 2:
                Cursor cursor2 = (Cursor) obj;
                EncodingFormat protoEncoding2 = SqlEventStore.PROTO_ENCODING;
                // Kind 2 only tests whether the query matched any row; the cursor position is not
                // moved.
                if (cursor2.getCount() > 0) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 7:
                CrashReport report = (CrashReport) obj;
                TransportReportSender.TRANSFORM.getClass();
                JsonObjectEncoder jsonEncoder = ReportJsonTransform.JSON_ENCODER;
                jsonEncoder.getClass();
                StringWriter stringWriter = new StringWriter();
                // An IOException is swallowed, so the result holds whatever JSON was written
                // before the failure, possibly an empty byte array.
                try {
                    jsonEncoder.encode(report, stringWriter);
                } catch (IOException unused) {
                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            default:
                ClientEventExtension extension = (ClientEventExtension) obj;
                extension.getClass();
                ProtoStreamEncoder protoEncoder = ProtoEncoding.ENCODER;
                protoEncoder.getClass();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Same pattern in protocol-buffer form: on IOException, the bytes written so far
                // are returned.
                try {
                    protoEncoder.encode(extension, stream);
                } catch (IOException unused) {
                }
                return stream.toByteArray();
        }
    }
}
