package reportmodel;

/**
 * Stand-in for Crashlytics' CrashlyticsReport.Session.Event.Application.Execution.BinaryImage:
 * a loaded binary (size, name, uuid, base address).
 */
public class BinaryImage {
    public final long size;
    public final String name;
    public final String uuid;
    public final long baseAddress;

    BinaryImage(long size, String name, String uuid, long baseAddress) {
        this.size = size;
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
    }

    /** BinaryImage.Builder (its setters stand as fields). */
    public static class Builder {
        public long size;
        public String name;
        public String uuid;
        public long baseAddress;

        public BinaryImage build() {
            // Builds even when fields are unset (0 or null), whereas the AutoValue builder throws
            // IllegalStateException for a missing required property.
            return new BinaryImage(size, name, uuid, baseAddress);
        }
    }
}
