/*
 * Schedules one wake-up broadcast to NotificationReceiver at an absolute wall-clock time in
 * milliseconds.
 */
package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object Utils {

    fun setAlarm(context: Context, timeOfAlarm: Long) {
        val intent = Intent(context, NotificationReceiver::class.java)
        // Request code 0 with an identical intent yields the same PendingIntent, so each call
        // replaces any alarm already set instead of adding another.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Only schedule alarms that lie in the future
        if (System.currentTimeMillis() < timeOfAlarm)
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeOfAlarm, pendingIntent)

    }
}
