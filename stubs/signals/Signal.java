package signals;

/**
 * Stand-in for a Firebase-internal event object.
 */
public class Signal {
}
