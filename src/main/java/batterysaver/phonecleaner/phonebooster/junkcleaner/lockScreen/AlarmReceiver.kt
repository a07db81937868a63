/*
 * Keeps scheduled mode switching going as a self-renewing single alarm. Each firing reads the
 * stored start and end times, applies the mode saved for the current side of the period, and books
 * one wakeup at the next boundary. Because set is one-shot, the chain ends at the first firing
 * that finds the feature off.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.PrefsHelper
import app.tallalia.utils.AppUtils
import app.ui.ScheduleSwitchFragment
import java.util.Calendar

/**
 * Fires at a boundary of the scheduled-switch period: applies the mode stored for inside or
 * outside the period, then sets the alarm for the next boundary. Does nothing once scheduled
 * switching is off.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val prefs = PrefsHelper.getInstance(context)
        if (!prefs.getBoolean("ScheduleSwitchModeOn")) return
        val h1 = prefs.getInt("hourPickerStart")
        val m1 = prefs.getInt("minPickerStart")
        val h2 = prefs.getInt("hourPickerEnd")
        val m2 = prefs.getInt("minPickerEnd")
        val inPeriod = ScheduleSwitchFragment.isTimeInPeriod(h1, m1, h2, m2)
        AppUtils.switchMode(context, prefs.getString(if (inPeriod) "WithInTimePERIODMODE" else "OutSideTimePERIODMODE"))

        // Next boundary: the period end while inside it, else the period start; tomorrow if passed.
        val next = Calendar.getInstance()
        next[Calendar.HOUR_OF_DAY] = if (inPeriod) h2 else h1
        next[Calendar.MINUTE] = if (inPeriod) m2 else m1
        next[Calendar.SECOND] = 0
        next[Calendar.MILLISECOND] = 0
        // Example: period 22:00–06:00, firing at 23:00 inside it, aims at 06:00 today, which has
        // passed, so the alarm moves to 06:00 tomorrow; a time equal to now also counts as passed.
        if (!next.after(Calendar.getInstance())) next.add(Calendar.DATE, 1)
        val alarmIntent = Intent(context.applicationContext, AlarmReceiver::class.java)
        alarmIntent.putExtra("ALARAMTYPE", intent.getStringExtra("ALARAMTYPE") ?: "WithInTimePERIODMODE")
        // The request code and intent are the same each time, so this PendingIntent matches the
        // earlier one and AlarmManager replaces any alarm still pending for it; the extra does not
        // take part in matching.
        val pendingIntent = PendingIntent.getBroadcast(context.applicationContext, 900090090, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, next.timeInMillis, pendingIntent)
    }
}
