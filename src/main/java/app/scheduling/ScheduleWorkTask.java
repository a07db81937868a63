/*
 * Runnable that logs the work's a field under the tracker's tag, then passes the work to the
 * tracker's scheduler through e.
 */
package app.scheduling;

import d2.p_2;

import u1.j_2;

public final class ScheduleWorkTask implements Runnable {

    public final DelayedWorkTracker tracker;

    public final p_2 work;

    public ScheduleWorkTask(DelayedWorkTracker workTracker, p_2 workSpec) {
        this.tracker = workTracker;
        this.work = workSpec;
    }

    @Override
    public void run() {
        j_2.c().a(DelayedWorkTracker.TAG,
                String.format("Scheduling work %s", work.a));
        tracker.scheduler.e(work);
    }
}
