/*
 * A public list of tasks that start and stop.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an unknown library type holding tasks that start and stop together.
 */
public class TaskGroup {
    /** One task of the group. */
    public interface Task {
        void start();

        void stop();
    }

    public final List<Task> tasks = new ArrayList<>();
}
