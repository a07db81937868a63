package n6;

/**
 * Stand-in for a Google Play services internal request factory: newRequest adds the request to a
 * copy of a builder.
 */
public interface RequestFactory {
    viewcompat.RequestBuilder newRequest(Request request);
}
