/*
 * Acts as three different callbacks, depending on which interface method is called. Each method
 * casts activity and data to the types it needs, so a handler must be built with the pair matching
 * the role it is used for; otherwise the cast throws ClassCastException. apply runs two queries on
 * the given SQLiteDatabase. The first fills an event list for a transport context, and the second
 * groups event_metadata rows by event id, after which every event with metadata is rebuilt to
 * include it. onComplete copies the "BatteryModesType" value from data into MainApplication.
 */
package app.main

import android.database.sqlite.SQLiteDatabase
import app.tasks.CursorCallback
import app.ui.TaskCallbackAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SplashScreenActivity
import java.util.ArrayList
import java.util.HashMap

class ConfigTaskHandler(
    val activity: Any,
    val data: Any
) : OnCompleteListener<Boolean>, f5.b_2.a_2, e5.p_2.a_2 {

    override fun apply(input: Any?): Any? {
        // Loads the events of a transport context and attaches their metadata
        val eventStore = activity as e5.p_2
        val transportContext = data as w4.s_2
        val database = input as SQLiteDatabase
        
        val events = ArrayList<e5.i_2>()
        
        // The events query runs only when e5.p_2.u returns a non-null id. Otherwise the list
        // handed to the metadata step stays empty.
        val contextId = e5.p_2.u(database, transportContext)
        
        if (contextId != null) {
            e5.p_2.z(
                database.query(
                    "events",
                    arrayOf<String?>("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
                    "context_id = ?",
                    arrayOf<String?>(contextId.toString()),
                    null, null,
                    null,
                    eventStore.n.c().toString()
                ),
                CursorCallback(eventStore, events, transportContext, 3)
            )
        }
        
        val listeners = HashMap<Long, MutableSet<e5.p_2.b_2?>?>()
        val sb = StringBuilder("event_id IN (")
        // Separators go only between ids, so events with ids 4 and 7 produce "event_id IN (4,7)".
        for (i in events.indices) {
            sb.append(events.get(i).b())
            if (i < events.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        
        e5.p_2.z(
            database.query("event_metadata", arrayOf<String?>("event_id", "name", "value"), sb.toString(), null, null, null, null),
            TaskCallbackAdapter(listeners)
        )
        
        val it = events.listIterator()
        while (it.hasNext()) {
            val next = it.next()
            // Events with no metadata entry are left in the list unchanged.
            if (!listeners.containsKey(next.b())) continue
            
            val builder = next.a().i()
            // Every entry grouped under this event's id is passed to the builder taken from the
            // event.
            for (metadata in listeners.get(next.b())!!) {
                builder.a(metadata!!.a, metadata.b)
            }
            // Re-create the event with updated builder
            it.set(e5.b_2(next.b(), next.c(), builder.b()))
        }
        return events
    }

    override fun b(): Any? {
        val owner = activity as d5.l_2
        val transportContext = data as w4.s_2

        return owner.c.j(transportContext)
    }

    /**
     * The value is read without checking the task's outcome.
     */
    override fun onComplete(task: Task<Boolean>) {
        val splashActivity = activity as SplashScreenActivity
        val fbRemoteConfig = data as p9.b_2
        
        val application = splashActivity.getApplication() as MainApplication
        val batteryModeLabel: String = fbRemoteConfig.b("BatteryModesType")
        application.batteryModesType = batteryModeLabel
    }
}
