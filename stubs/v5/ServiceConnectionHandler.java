package v5;

/**
 * Stand-in for Google Play services' cloud-messaging IPC connection: onDisconnected(message, code)
 * = its failure handler (no connection exists here).
 */
public class ServiceConnectionHandler {
    public String lastFailure;

    public synchronized void onDisconnected(String message, int code) {
        lastFailure = message;
    }
}
