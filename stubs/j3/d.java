// Stands in for androidx.work.RunnableScheduler (WorkManager is not in this build); nothing calls its members here.
package j3;

public interface d {
}
