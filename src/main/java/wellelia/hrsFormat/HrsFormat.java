/*
 * Reformats date and time strings from one fixed text pattern to another, and turns a past
 * timestamp into a rough "N units ago" phrase. Each method builds new SimpleDateFormat objects on
 * every call, parses with one pattern and formats with another, using the device's default locale
 * and time zone, so month names and AM/PM markers follow the device language. On a ParseException,
 * most methods print it and return their input unchanged, covertTimeToText returns null, and the
 * two time-of-day converters retry through timeFrtDateTime. No state is shared between calls.
 */
package wellelia.hrsFormat;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HrsFormat {

    public static final String TAG = "HrsFormat";

    /**
     * Convert Date TO Text look like 5 day ago
     */
    public static String covertTimeToText(String dateText) {
        Log.e(TAG,"dataDate "+dateText);
        String convTime = null;
        String suffix = "ago";
        try {
            // Input must be day, month and year separated by spaces, then a 24-hour time, e.g. "23
            // 07 2018 12:27:55"; a dash-separated date fails to parse and the method returns null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yyyy HH:mm:ss", Locale.getDefault());
            Date pasTime = dateFormat.parse(dateText);
            Date nowTime = new Date();
            // A timestamp in the future gives a negative difference, which always lands in the
            // seconds branch.
            long dateDiff = nowTime.getTime() - pasTime.getTime();
            // Each unit is a truncated count of the same difference, and the first branch whose
            // unit is still under its limit supplies the phrase; e.g. 77 hours is 4620 minutes and
            // 3 days, giving "3 day ago".
            long second = TimeUnit.MILLISECONDS.toSeconds(dateDiff);
            long minute = TimeUnit.MILLISECONDS.toMinutes(dateDiff);
            long hour = TimeUnit.MILLISECONDS.toHours(dateDiff);
            long day = TimeUnit.MILLISECONDS.toDays(dateDiff);
            if (second < 60) {
                convTime = second + " seconds " + suffix;
            } else if (minute < 60) {
                convTime = minute + " minutes " + suffix;
            } else if (hour < 24) {
                convTime = hour + " hours " + suffix;
            } else if (day >= 7) {
                if (day > 360) {
                    convTime = (day / 360) + " age " + suffix;
                } else if (day > 30) {
                    convTime = (day / 30) + " month " + suffix;
                } else {
                    convTime = (day / 7) + " week " + suffix;
                }
            } else if (day < 7) {
                convTime = day + " day " + suffix;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("ConvTimeE", e.getMessage());
        }
        return convTime;
    }

    /**
     * Parses a dd-MM-yyyy date and returns only its two-digit day, so "05-09-2018" gives "05". The
     * parse uses the dd-MM-yyyy pattern held in inputFormat.
     */
    public static String dateFrtChng(String dateText) {
        String dateStr = dateText;
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Turns a 24-hour "HH:mm:ss" time into a 12-hour time with the AM/PM marker on its own line.
     * Input such as "23-07-2018 12:27:55" fails here, because ':' is expected after "23" but '-'
     * is found. It is then handed to timeFrtDateTime and comes back on one line.
     */
    public static String timeFrtChnge(String dateStr) {
        // Only the start of the string has to match, so text after the seconds is ignored; the
        // parsed date falls on 1 January 1970, which the output pattern drops.
        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("hh:mm\na", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dateStr = timeFrtDateTime(dateStr);
        }
        return dateStr;
    }

    /**
     * Same conversion and fallback as timeFrtChnge, but the marker follows a space, e.g.
     * "21:31:35" gives "09:31 PM" in an English locale.
     */
    public static String timeFrtChng(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dateStr = timeFrtDateTime(dateStr);
        }
        return dateStr;
    }

    /**
     * @param dateStr = 23-07-2018 12:27:55
     * @return 23-07-2018 12:27 pm
     */
    public static String timeFrtDateTime(String dateStr) {
        // SimpleDateFormat parses leniently by default, so out-of-range fields roll over:
        // "32-07-2018 10:00:00" becomes "01-08-2018 10:00 AM".
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * @param dateStr = 23-07-2018 12:17:00
     * @return 23-Jul-2018 - 12:17 pm
     */

    public static String timeFrtDateTime12Hrs(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy - hh:mm a", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Reads a year-first stamp and keeps only the date with a short month name, e.g. "2018-07-23
     * 12:27:55" gives "23-Jul-2018" in an English locale; the time is parsed but dropped.
     */
    public static String dateFmt(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Takes the dd-MMM-yyyy text that dateFmt produces and replaces the dashes with spaces. The
     * month abbreviation must match the current locale's short names, so text made under another
     * language is returned unchanged.
     */
    public static String dateMonthFmt(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Keeps only the clock time of the same year-first stamp, e.g. "2018-07-23 21:31:00" gives
     * "09:31 PM" in an English locale.
     */
    public static String timeFmt(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * @param dateStr = 29-07-2018
     * @return 29 July 2018
     */
    public static String dateFrtChngAno(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Performs the same dd-MMM-yyyy to dd MMM yyyy conversion as dateMonthFmt.
     */
    public static String dateFrtMon(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * @param dateStr = 05-09-2018
     * @return September 2018
     */
    public static String dateMMYYYYChng(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        try {
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

}
