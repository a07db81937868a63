package coroutines

import kotlin.collections.ArrayDeque as ArrayQueue

internal abstract class TaskLoop : TaskQueueBase() {
    private var queue: ArrayQueue<QueuedTask<*>>? = null

    fun enqueue(task: QueuedTask<*>) {
        queue = queue?.apply { addLast(task) } ?: ArrayQueue<QueuedTask<*>>().apply { addLast(task) }
    }

    fun dequeue(): Boolean {
        return queue?.removeFirstOrNull()?.apply { run() } != null
    }

    var useCount = 0L
        private set
    private var hasRegularUse = false

    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) ONE_IS_UNCONFINED else ONE_REGULAR
        // A regular use allows shutdown once the count drops to zero
        if (!unconfined) hasRegularUse = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= if (unconfined) ONE_IS_UNCONFINED else ONE_REGULAR
        if (useCount > 0) return
        // No uses remain: shut down if a regular use was ever recorded
        if (hasRegularUse) shutdown()
    }

    /**
     * Releases this [TaskLoop]; does nothing by default.
     */
    open fun shutdown() {}

    companion object {
        /**
         * Unconfined uses count in the upper 32 bits and regular uses in the lower bits, so one
         * Long holds both. For example, two unconfined uses and one regular use give (2 shl 32) +
         * 1.
         */
        private const val ONE_IS_UNCONFINED = 1L shl 32
        private const val ONE_REGULAR = 1L
    }
}
