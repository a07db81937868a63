package q9;

import android.content.Context;

/**
 * Stand-in for Remote Config's ConfigStorageClient: a = the context, b = the file name of the
 * stored configs.
 */
public class j_2 {
    public final Context a;
    public final String b;

    public j_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
