package n6;

/**
 * Stand-in for a Google Play services internal request object.
 */
public class Request {
}
