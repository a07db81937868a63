// Stand-in for the kotlinx.coroutines event-loop base that TaskLoop (merged library code) extends:
// kotlinx keeps it internal, so the app's copy of the loop builds on this small base.
package coroutines

internal abstract class TaskQueueBase
