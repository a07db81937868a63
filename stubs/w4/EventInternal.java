/*
 * i() copies the metadata map into a builder, so calls to a() leave the original event unchanged.
 */
package w4;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for datatransport's EventInternal (com.google.android.datatransport.runtime.EventInternal):
 * a stored event with its metadata; i = toBuilder.
 */
public class EventInternal {
    public final String transportName;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, Map<String, String> metadata) {
        this.transportName = transportName;
        this.metadata = metadata;
    }

    public Builder i() {
        return new Builder(transportName, metadata);
    }

    /** EventInternal.Builder: a = addMetadata, b = build. */
    public static class Builder {
        private final String transportName;
        private final Map<String, String> metadata;

        Builder(String transportName, Map<String, String> metadata) {
            this.transportName = transportName;
            this.metadata = new HashMap<>(metadata);
        }

        public Builder a(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventInternal b() {
            return new EventInternal(transportName, metadata);
        }
    }
}
