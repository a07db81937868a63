package protoencoding;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for firebase-encoders' ProtobufEncoder: writes an object to a stream (here its
 * toString in UTF-8).
 */
public class ProtoStreamEncoder {
    public void encode(Object value, OutputStream stream) throws IOException {
        // Writes toString text, not the protobuf wire format that the library encoder writes.
        stream.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }
}
