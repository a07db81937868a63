package viewcompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Google Play services internal request builder: named requests; copy() gives an
 * independent copy.
 */
public class RequestBuilder {
    public final Map<String, n6.Request> requests = new HashMap<>();

    public RequestBuilder copy() {
        RequestBuilder copy = new RequestBuilder();
        copy.requests.putAll(requests);
        return copy;
    }

    public RequestBuilder put(String name, n6.Request request) {
        requests.put(name, request);
        return this;
    }
}
