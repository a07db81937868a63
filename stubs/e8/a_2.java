package e8;

/**
 * Stand-in for Firebase A/B Testing's AbtException (com.google.firebase.abt.AbtException).
 */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
