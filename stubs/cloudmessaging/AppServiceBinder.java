/*
 * One mutable static int.
 */
package cloudmessaging;

/**
 * Stand-in for Firebase Messaging's WithinAppServiceBinder: serviceState (0, no service bound here).
 */
public class AppServiceBinder {
    public static int serviceState;
}
