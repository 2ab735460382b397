/*
 * Reschedules the stored reminder after the device finishes booting. The reminder time is an epoch
 * time in milliseconds, read from private preferences.
 */
package alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED) return
        val sharedPrefs = context?.getSharedPreferences("MySharedPref12345", Context.MODE_PRIVATE)

        if (sharedPrefs == null) return
        // The default of 1 lies in the past, so with no stored time setAlarm schedules nothing.
        var timeInMint = sharedPrefs.getLong("timeInMint12345", 1)
        Utils.setAlarm(context!!, timeInMint)

    }
}
