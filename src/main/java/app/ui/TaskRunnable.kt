/*
 * Runs one of three deferred jobs chosen by id, casting the two untyped params for each case; a
 * wrong pairing throws ClassCastException. Id 0 shows the rating dialog from a
 * BatteryModesFragment when a stored flag asks for it, then clears the flag. Id 1 completes a
 * DeferredProvider with its real Provider and hands it to the pending handler. Any other id
 * delivers an Event to the listener held as a map entry's key.
 */
package app.ui

import android.content.Context
import android.preference.PreferenceManager
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import events.Event
import events.EventListener
import com.google.firebase.inject.Provider
import components.DeferredProvider
import app.prefs.PrefsHelper

class TaskRunnable(
    private val id:Int,
    private val param1: Any,
    private val param2: Any
) : Runnable {

    override fun run() {
        when(id){
            0 -> {
                val fragment = param1 as BatteryModesFragment
                val appContext = param2 as Context
                if (fragment.context != null) {
                    if (PrefsHelper.getInstance(appContext).getBoolean("ShouldShowRAtUs")) {
                        (fragment.activity as MainActivity).showRatingDialog("ssss")
                        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                            .putBoolean("ShouldShowRAtUs", false).apply()

                    }
                }
            }

            1 -> {
                val provider = param1 as DeferredProvider
                val value = param2 as Provider
                // A second provide fails here, before the lock is taken, because the first one
                // replaced EMPTY_PROVIDER.
                if (provider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the real value and take the pending handler under the lock
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    pending
                }
                // The handler is called after the lock is released, so the lock covers only the
                // swap.
                handler.handle(value)
            }
            else -> {
                (param1 as Map.Entry<EventListener<Event>, Any?>).key.handle(param2 as Event)
            }

        }

    }
}
