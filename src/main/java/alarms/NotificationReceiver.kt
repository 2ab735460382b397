/*
 * Builds and posts a notification when the alarm broadcast fires. The title and text come from the
 * newest row in DBHelper's timeAlarm list, and that row is then passed for deletion by its id.
 * When the list is empty, the title and text come from SharedPre keys instead. On Android O and
 * later, channel "AlarmId1" is registered before the builder targets that same channel id.
 */
package alarms

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mm.uihelper.R
import com.mm.uihelper.SharedPre
import db.DBHelper
import java.util.Random

class NotificationReceiver : BroadcastReceiver() {

    var dbHelper: DBHelper? = null

    override fun onReceive(context: Context?, intent: Intent?) {

        dbHelper = DBHelper(context)

        var notiTitle = "";
        var notiDesc = "";
        if (dbHelper!!.timeAlarm != null && dbHelper!!.timeAlarm.size > 0) {
            var id = ""
            // Each new reminder replaces the pending alarm, so the newest stored alarm is read.
            val last = dbHelper!!.timeAlarm.size - 1
            // The range last..last holds one index, so the body runs exactly once. For example,
            // with 3 rows it reads index 2.
            for (i in last..last step 1) {
                notiTitle = dbHelper!!.getTimeAlarm().get(i).getAlarmHeader()!!
                notiDesc = dbHelper!!.getTimeAlarm().get(i).getAlarmContent()!!

                id = dbHelper!!.getTimeAlarm().get(i).getAlarmId()!!

            }
            // The id of the row just read is handed to deleteIDALARM only after its header and
            // content have been copied out.
            dbHelper!!.deleteIDALARM(id)
        } else {
            notiTitle = SharedPre.getDef(context, "alarm_header_")
            notiDesc = SharedPre.getDef(context, "alarm_desc_")
        }

        // Setup notification manager


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name is the current title. Creating a channel with an existing
            // id only updates its name and description, so each firing may rename it.
            val channel = NotificationChannel("AlarmId1", notiTitle, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = notiDesc

            // Register channel with the system
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Setup notification builder


        val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context!!, "AlarmId1")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(notiTitle)
                .setContentText(notiDesc)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(ringtone)
                .setDefaults(Notification.DEFAULT_SOUND)


        // Send the notification
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val m = System.currentTimeMillis() / 1000

        // nextInt(8999) + 1000 gives an id from 1000 to 9998, so successive notifications usually
        // get different ids and stack instead of replacing each other.
        notificationManager.notify(Random().nextInt(8999) + 1000, builder.build())
    }
}
