// Stands in for androidx.work.Logger (WorkManager is not in this build): e = tagWithPrefix, c = get, a = debug.
package u1;

import android.util.Log;

public class j_2 {
    private static final j_2 INSTANCE = new j_2();

    public static String e(String tag) {
        // Not truncated here, whereas WorkManager's Logger shortens long tags so the prefixed tag
        // fits Android's tag limit.
        return "WM-" + tag;
    }

    public static j_2 c() {
        return INSTANCE;
    }

    public void a(String tag, String message, Throwable... throwables) {
        Log.d(tag, message, throwables.length > 0 ? throwables[0] : null);
    }
}
