// Stands in for androidx.work's GreedyScheduler (WorkManager is not in this build): e = schedule(WorkSpec...),
// which records the specs it is handed.
package app.scheduling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_2 {
    public final List<d2.p_2> scheduled = new ArrayList<>();

    /**
     * Records only; GreedyScheduler would start or track the work.
     */
    public synchronized void e(d2.p_2... workSpecs) {
        scheduled.addAll(Arrays.asList(workSpecs));
    }
}
