// Stand-in for the coroutines-android main dispatcher that MainHandlers (merged library code) builds
// (internal in kotlinx-coroutines-android): dispatches each block to the given Handler.
package app.mainhandler

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class HandlerScheduler(private val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Rejected posts are dropped; kotlinx's HandlerContext cancels them.
        handler.post(block)
    }
}
