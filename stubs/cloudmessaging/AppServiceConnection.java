/*
 * Each BindRequest owns a fresh TaskCompletionSource.
 */
package cloudmessaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Messaging's WithinAppServiceConnection under the name some callers use
 * (m9.m0_2 is the same; only its BindRequest is used).
 */
public class AppServiceConnection {
    /** WithinAppServiceConnection.BindRequest: completion = its TaskCompletionSource. */
    public static class BindRequest {
        public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
    }
}
