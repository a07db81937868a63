/*
 * Creates Handlers on a given Looper that are asynchronous where the platform allows it, so their
 * messages are not held back by synchronization barriers. The object's init builds one such
 * Handler on the main looper for a HandlerScheduler.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a scheduler on the main looper once; a failure is ignored.
        runCatching { HandlerScheduler(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // API 28 and up reach Handler.createAsync by reflection. Older releases try the hidden
        // (Looper, Callback, boolean) constructor with async set to true. They fall back to a
        // plain Handler only when that constructor is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        try {
            val constructor: Constructor<Handler> =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            return constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
        }
        return Handler(looper)
    }
}
