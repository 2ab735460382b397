/*
 * Shows a reminder dialog that lets the user pick a time and a date, then schedules an alarm for
 * that moment and records the reminder's header and description. The constructor does all the
 * work: it reads the language choice, builds the dialog, fills both labels with the current moment
 * and wires the buttons. The time picker writes the chosen time of day into a shared millisecond
 * value, and the date label holds the chosen day as text. Okay merges the two into one timestamp,
 * which goes to preferences, `Utils.setAlarm` and the database. When `selectPage` is 1, both okay
 * and cancel also save the supplied bitmap as an image record through `OnShare` before closing.
 */
package alarm

import alarms.BootCompleteReceiver
import alarms.Utils

import android.app.Activity
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.mm.uihelper.GlobalData
import com.mm.uihelper.ImageIcon
import com.mm.uihelper.SharedPre
import com.np.designlayout.R

import db.AlarmTime
import db.DBHelper
import db.SaveGreetings

import wellelia.CurrentDate
import wellelia.helper.ScreenshotUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OnAlarmSet(private val mActivity: Activity, header: String, desc: String, selectPage: Int, bitmap: Bitmap) : GlobalData, View.OnClickListener {
    private var TAG: String = "OnAlarmSet"
    private val tv_clock_icon: TextView
    private val tv_cal_icon: TextView
    private val ll_clock: LinearLayout
    private val tv_clock: TextView
    private val ll_caL: LinearLayout
    private val tv_cal: TextView
    private val tv_cancel: TextView
    private val tv_okay: TextView
    /**
     * Holds the file URI of the last screenshot written by `OnShare`, and is stored as text in
     * both image fields of the record.
     */
    private var outputFileUriLower: Uri? = null
    private var selectLng: Int = 0
    var dbHelper: DBHelper? = null
    val optDialog: AlertDialog

    init {
        try {
            // Only the stored value "AR" selects Arabic (1). A missing value or any exception
            // falls back to English (0).
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang") == "AR") {
                selectLng = 1
            } else
                selectLng = 0
        } catch (NE: NullPointerException) {
            selectLng = 0
        } catch (NEE: NumberFormatException) {
            selectLng = 0
        } catch (E: Exception) {
            selectLng = 0
        }
        val alertBuilder = AlertDialog.Builder(mActivity)
        val inflater = LayoutInflater.from(mActivity)
        val view = inflater.inflate(R.layout.dlg_alarm, null)
        // Shared by the picker and okay listeners below. It is captured and reassigned by both
        // lambdas, so the time picked last is the one okay uses.
        var timeInMin = System.currentTimeMillis()
        // Keep the boot receiver enabled so the alarm is restored after a reboot
        val componentName = ComponentName(mActivity, BootCompleteReceiver::class.java)
        val pm = mActivity.packageManager
        pm?.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        ll_clock = view.findViewById<LinearLayout>(R.id.ll_clock)!!
        ll_caL = view.findViewById<LinearLayout>(R.id.ll_caL)!!
        tv_clock_icon = view.findViewById<TextView>(R.id.tv_clock_icon)!!
        tv_clock = view.findViewById<TextView>(R.id.tv_clock)!!
        tv_cal_icon = view.findViewById<TextView>(R.id.tv_cal_icon)!!
        tv_cal = view.findViewById<TextView>(R.id.tv_cal)!!
        tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)!!
        tv_okay = view.findViewById<TextView>(R.id.tv_okay)!!
        dbHelper = DBHelper(mActivity)
        ImageIcon.imageLogo.apply(mActivity, tv_clock_icon)
        ImageIcon.imageLogo.apply(mActivity, tv_cal_icon)
        (view.findViewById<TextView>(R.id.tv_cancel)!!).setOnClickListener(this)
        (view.findViewById<TextView>(R.id.tv_okay)!!).setOnClickListener(this)
        (view.findViewById<LinearLayout>(R.id.ll_caL)!!).setOnClickListener(this)
        timeInMin = System.currentTimeMillis()
        val format = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        // Seeds the shared time from the app's current date string. If parsing fails, it stays at
        // the system clock value read just above.
        try {
            val date = format.parse(CurrentDate.getDateTimeView())
            timeInMin = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        ll_clock.setOnClickListener {
            // The picker opens at the current hour and minute in 12-hour mode (`false`). The
            // calendar it edits is today's, so only the time of day is meaningful here.
            val mcurrentTime = Calendar.getInstance()
            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute = mcurrentTime.get(Calendar.MINUTE)
            val mTimePicker: TimePickerDialog
            val labelPattern="%02d:%02d %s"
            mTimePicker = TimePickerDialog(mActivity, OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour)
                mcurrentTime.set(Calendar.MINUTE, selectedMinute)
                mcurrentTime.set(Calendar.SECOND, 0)
                // The label shows the hour in 12-hour form and adds the suffix. For example, 14 and
                // 5 display as "02:05 pm".
                val aM_PM = if (selectedHour < 12) "am" else "pm"
                val timeFormat = String.format(labelPattern, if (selectedHour % 12 == 0) 12 else selectedHour % 12, selectedMinute, aM_PM)
                tv_clock.text = timeFormat
                val pickedFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                // Formatting and re-parsing at second precision drops the milliseconds, leaving an
                // exact minute boundary with zero seconds.
                val pickedDate = pickedFormat.parse(pickedFormat.format(mcurrentTime.time))
                Log.e(TAG, "date $pickedDate")
                timeInMin = pickedDate.time
            }, hour, minute, false)
            mTimePicker.show()
        }
        // Initial labels: today and now. The time picker sets the time of day, the date picker the
        // date label, which okay combines into the alarm time.
        doDateTime(tv_clock, tv_cal)

        // The title is the only text switched by `selectLng`; the toasts stay in English.
        if (selectLng == 1) {
            (view.findViewById<View>(R.id.tv_title) as TextView).text = "تعيين تذكير"
        }else
            (view.findViewById<View>(R.id.tv_title) as TextView).text = "Set Reminder"
        alertBuilder.setView(view).setCancelable(true)
        optDialog = alertBuilder.create()
        optDialog.show()
        // Clearing the window background lets the layout's own shape show. This has to run after
        // `show()`, because that creates the window.
        optDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        tv_cancel.setOnClickListener {
            if (selectPage == 1) {
                OnShare(mActivity, bitmap)
            }
            optDialog.dismiss()

        }

        tv_okay.setOnClickListener {
            // The date label must be in the "MMM dd yyyy" form in the default locale. `doDateTime`
            // writes it that way, and text that does not parse throws here.
            val day = Calendar.getInstance().apply { time = SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).parse(tv_cal.text.toString())!! }
            // Keeps the hour, minute and second from the shared value and replaces only the year,
            // month and day. For example, a picked 14:05:00 combined with the label's day gives
            // 14:05:00 on that day.
            timeInMin = Calendar.getInstance().apply { timeInMillis = timeInMin; set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }.timeInMillis
            if (timeInMin.toInt() != 0) {
                Toast.makeText(mActivity, "Remainder has been set!", Toast.LENGTH_LONG).show()
                // The same timestamp goes to this private preferences file, to the alarm scheduler
                // and, as header and description, to shared preferences and the database.
                // `BootCompleteReceiver`, enabled above, is kept on so the alarm can be restored
                // after a reboot.
                val saveTime = mActivity.getSharedPreferences("MySharedPref12345", Context.MODE_PRIVATE) ?: return@setOnClickListener
                val editor = saveTime.edit()
                editor.putLong("timeInMint12345", timeInMin)
                editor.apply()

                Utils.setAlarm(mActivity, timeInMin)
                SharedPre.setDef(mActivity, "alarm_header_", "" + header)
                SharedPre.setDef(mActivity, "alarm_desc_", "" + desc)
                val alarmTime = AlarmTime()
                alarmTime.alarmHeader = header
                alarmTime.alarmContent = desc
                dbHelper!!.SAVEALARMTIME(alarmTime)
                if (selectPage == 1) {
                    OnShare(mActivity, bitmap)
                }
                optDialog.dismiss()

            } else {
                Toast.makeText(mActivity, "Please enter the time first!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Both labels are taken from a single `Calendar` instance, so they show the same moment. The
     * date pattern matches the one okay parses.
     */
    private fun doDateTime(tv_time: TextView, tv_data: TextView) {
        val cal = Calendar.getInstance()
        val simpleDate = SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
        val simpleTime = SimpleDateFormat("hh:mm a", Locale.getDefault())
        tv_data.text = simpleDate.format(cal.time)
        tv_time.text = simpleTime.format(cal.time)
    }

    /**
     * Opens the date picker, which is given `tv_cal` as its target. The label is reread only when
     * okay is pressed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_caL -> OnDatePicker(mActivity, tv_cal)
            else -> {
            }
        }
    }

    /**
     * Writes the bitmap to a JPEG file and saves its URI as a greeting record.
     */
    fun OnShare(mActivity: Activity, bitmap: Bitmap) {
        dbHelper = DBHelper(mActivity)
        val saveGreetings = SaveGreetings()
        val directory = ScreenshotUtils.getMainDirectoryName(mActivity)
        // The file name starts with the current date-time string, so files saved at different
        // moments get separate names.
        val screenshot = ScreenshotUtils.store(bitmap, CurrentDate.getDateTime() + "screenshot.jpg", directory)
        outputFileUriLower = Uri.fromFile(screenshot)
        saveGreetings.greetingHeader = "SAVED IMAGES"
        saveGreetings.greetingImage = "" + outputFileUriLower
        saveGreetings.greetingImageLower = "" + outputFileUriLower
        saveGreetings.greetingDate = CurrentDate.getDateTime()
        try {
            // If an id is stored in "select_db_id" and is not "-", that greeting is updated.
            // Otherwise a new one is inserted.
            if (SharedPre.getDef(mActivity, "select_db_id") != null
                    && SharedPre.getDef(mActivity, "select_db_id") != "-") {
                dbHelper!!.UPDATEGREETING(saveGreetings,
                        SharedPre.getDef(mActivity, "select_db_id"))
            } else {
                dbHelper!!.SAVEGREETING(saveGreetings)
            }
        } catch (NEE: NullPointerException) {
            Log.e(TAG, "NumberFormatException " + NEE.message)
        } catch (NEE: NumberFormatException) {
            Log.e(TAG, "NumberFormatException " + NEE.message)
        } catch (E: Exception) {
            Log.e(TAG, "Exception " + E.message)
        }
    }
}
