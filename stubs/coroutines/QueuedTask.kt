// Stand-in for the kotlinx.coroutines dispatched task that TaskLoop queues (internal in kotlinx):
// a unit of work run once when the loop takes it from its queue.
package coroutines

internal abstract class QueuedTask<T> : Runnable
