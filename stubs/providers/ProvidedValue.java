package providers;

/**
 * Stand-in for firebase-components' Provider under the name some callers use (g9.b_2 is the same).
 */
public interface ProvidedValue extends g9.b_2 {
}
