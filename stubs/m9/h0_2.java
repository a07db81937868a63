package m9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Messaging's TopicsSubscriber: e = scheduleTopicOperation (recorded, done
 * at once: no network), f = startTopicsSyncIfNecessary.
 */
public class h0_2 {
    public final List<e0_2> operations = new ArrayList<>();

    public synchronized Task<Void> e(e0_2 operation) {
        operations.add(operation);
        return Tasks.forResult(null);
    }

    /**
     * Empty in this stub, whereas TopicsSubscriber starts a sync when topic operations are
     * pending.
     */
    public void f() {
    }
}
