package o5;

/**
 * Stand-in for a Google Play services internal callback interface (no method is used).
 */
public interface Callback {
}
