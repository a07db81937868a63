/*
 * Holds the scheduler, clock and an initially empty pending map shared with ScheduleWorkTask, plus
 * the log tag that task writes under.
 */
package app.scheduling;

import j3.d;

import java.util.HashMap;

import u1.j_2;

import app.scheduling.c_2;

public final class DelayedWorkTracker {
    public static final String TAG = j_2.e("DelayedWorkTracker");

    public final c_2 scheduler;

    public final d clock;

    public final HashMap pending;

    public DelayedWorkTracker(c_2 scheduler, d clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.pending = new HashMap();
    }
}
