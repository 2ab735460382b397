/*
 * Shows a 24-hour time-picker dialog and provides static helpers that reformat date and time
 * strings with fixed SimpleDateFormat patterns in the device's default locale. The dialog listener
 * builds an unpadded "H:m" string and pads it through parseDateToday before writing it to the
 * TextView. Each converter stores its latest successful result in the shared static formattedTime,
 * so calls from any instance read and overwrite the same value. On a parse failure, most helpers
 * return null, timeChngView returns its input, and parseDateToday returns the last stored value.
 */
package wellelia.picker;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.view.ContextThemeWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OnTimePicker {
    /**
     * Shared by every method and instance. If parseDateToday fails to parse, it returns whatever an
     * earlier call stored here, or null if nothing has been stored yet.
     */
    private static String formattedTime;
    private static String TAG = "OnTimePicker";

    /**
     * Writes the current time as HH:mm into the view without showing a dialog.
     */
    public OnTimePicker(final TextView textView) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String strDate = dateFormat.format(date);
        textView.setText(strDate);
    }

    /**
     * Shows a time picker and writes the chosen time as HH:mm into the text view.
     */
    public OnTimePicker(Activity activity, final TextView textView, String text) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY); //current hour
        int minute = calendar.get(Calendar.MINUTE); // current minute

        // date picker dialog
        TimePickerDialog timePickerDialog = null;
        // The final true argument selects 24-hour mode, so hourOfDay runs from 0 to 23; API 23 and
        // later gets the theme through a ContextThemeWrapper, and older versions get the legacy
        // constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePickerDialog = new TimePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minutesCount) {
                    // Plain concatenation adds no padding, so 9 h 5 min becomes "9:5", which
                    // parseDateToday turns into "09:05".
                    String times = hourOfDay + ":" + minutesCount;
                    String formatTimes = parseDateToday(times);
                    textView.setText(formatTimes);
                }
            }, hour, minute, true);
        } else {
            timePickerDialog = new TimePickerDialog(activity, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minutesCount) {
                    String times = hourOfDay + ":" + minutesCount;
                    String formatTimes = parseDateToday(times);
                    textView.setText(formatTimes);
                }
            }, hour, minute, true);
        }
        timePickerDialog.setTitle(text);
        timePickerDialog.show();
    }

    /**
     * Numeric fields separated by ':' accept one or two digits when parsed, so both "9:5" and
     * "09:05" are read here.
     */
    private String parseDateToday(String time) {
        String input = "H:mm";
        SimpleDateFormat inputFormat = new SimpleDateFormat(input, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date date = inputFormat.parse(time);
            formattedTime = outputFormat.format(date);
            return formattedTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * @param dateString = 02-08-2010   Date
     * @return - 02                   Day of month
     */
    public static String parseDate(String dateString) {
        Log.e(TAG, "time time " + dateString);
        String fromFormat = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateString);
            formattedTime = outputFormat.format(date);
            Log.e(TAG, "str " + formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "ParseException " + e.getMessage());
            // A failure returns null and leaves formattedTime as it was.
            return null;
        }
        return formattedTime;
    }

    /**
     * @param dateString = dd-MM-yyyy   Date
     * @return - short day name, e.g. Mon
     */
    public static String parseView(String dateString) {
        Log.e(TAG, "time time " + dateString);
        String fromFormat = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
        // EEE gives the locale's short weekday name, so the result depends on the device language.
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateString);
            formattedTime = outputFormat.format(date);
            Log.e(TAG, "str " + formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "ParseException " + e.getMessage());
            return null;
        }
        return formattedTime;
    }

    /**
     * @param timeStr= 21:31:35    Time input
     * @return 21:31               Time Out Put 24 Hrs
     */
    public static String parseTimeView(String timeStr) {
        String fromFormat = "HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            // The input must begin with a full HH:mm:ss; "21:31" fails and the method returns
            // null.
            Date date = inputFormat.parse(timeStr);
            formattedTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return formattedTime;
    }

    /**
     * @param time = 09:32 pm   Time input 12Hrs
     * @return = 21:32          Time output 24Hrs, or the input if it can't be parsed
     */
    public static String timeChngView(String time) {
        String fromFormat = "hh:mm a";
        // The AM/PM text in the input must match the default locale's marker; on failure the input
        // is both stored in formattedTime and returned.
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date date = inputFormat.parse(time);
            formattedTime = outputFormat.format(date);
            return formattedTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return formattedTime = time;
        }

    }

    /**
     * @param timeString= 23:31:21     TimeofFormat 24hrs
     * @return 11:31 pm               TimeofFormat 12hrs
     */
    public static String parseTimeViewOPt(String timeString) {
        String fromFormat = "HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
        // Same parse as parseTimeView with a 12-hour output, so a midnight time such as "00:15:00"
        // gives "12:15 AM" in an English locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        try {
            Date date = inputFormat.parse(timeString);
            formattedTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return formattedTime;
    }
}
