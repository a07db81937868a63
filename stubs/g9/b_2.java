package g9;

/**
 * Stand-in for firebase-components' Provider (com.google.firebase.inject.Provider), not in this
 * build: get.
 */
public interface b_2 {
    Object get();
}
