package o8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Crashlytics' common Utils: a = TASK_CONTINUATION_EXECUTOR_SERVICE.
 */
public class k0_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();
}
