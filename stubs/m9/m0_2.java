package m9;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Messaging's WithinAppServiceConnection (only its BindRequest is used).
 */
public class m0_2 {
    /** WithinAppServiceConnection.BindRequest: a = the intent, b = the completion of its handling. */
    public static class a_2 {
        public final Intent a;
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

        public a_2(Intent intent) {
            this.a = intent;
        }
    }
}
