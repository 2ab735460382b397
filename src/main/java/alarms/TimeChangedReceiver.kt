/*
 * Reschedules the stored reminder after the device clock is changed. It reads the epoch time from
 * the same preferences and key the boot receiver uses.
 */
package alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimeChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_TIME_CHANGED) return

        val sharedPrefs = context?.getSharedPreferences("MySharedPref12345", Context.MODE_PRIVATE)

        if (sharedPrefs == null) return
        // With no stored time, the default of 1 is in the past, so nothing is scheduled.
        var timeInMint = sharedPrefs.getLong("timeInMint12345", 1)
        Utils.setAlarm(context!!, timeInMint)
    }
}
