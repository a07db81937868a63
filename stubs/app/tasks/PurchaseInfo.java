package app.tasks;

/**
 * Stand-in for an unknown library type handed to MultiTaskRunnable's TaskGroup constructor (not read).
 */
public class PurchaseInfo {
}
