package q9;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Remote Config's ConfigCacheClient: b = its storage, c = the cached configs task.
 */
public class d {
    public final j_2 b;
    public Task<com.google.firebase.remoteconfig.internal.ConfigContainer> c;

    public d(j_2 storage) {
        this.b = storage;
    }
}
