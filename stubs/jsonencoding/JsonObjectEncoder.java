package jsonencoding;

import java.io.IOException;
import java.io.Writer;

/**
 * Stand-in for firebase-encoders' JSON DataEncoder: writes an object as JSON (here its toString as
 * a JSON string).
 */
public class JsonObjectEncoder {
    public void encode(Object value, Writer writer) throws IOException {
        // Writes only the quoted toString, whereas the firebase-encoders JSON encoder writes the
        // object's encoded fields.
        writer.write(org.json.JSONObject.quote(String.valueOf(value)));
    }
}
