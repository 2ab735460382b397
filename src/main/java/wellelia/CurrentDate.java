/*
 * Produces date and time strings in the device's default locale and time zone, either from the
 * current clock or by reparsing a string from the caller. The no-argument methods format now, some
 * shifted by a day or month through Calendar.add. The one-argument methods parse with an input
 * pattern and reformat with an output pattern, returning an empty string (or, in a few, the input)
 * when parsing fails. getTwoTimeDiff parses what getCurrentDateMyFmt writes, so those two patterns
 * must stay compatible. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between callers.
 */
package wellelia;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CurrentDate {

    /**
     * Log tag used by getCalculdDate, getCalculdMonth and getTwoTimeDiff; the other methods report
     * parse failures only through printStackTrace.
     */
    private static String TAG = "CurrentDate";

    /**
     * Day, month and 24-hour time separated by spaces, e.g. 05 03 2024 14:07:09.
     */
    public static String getDateTime() {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }
    /**
     * 12-hour time first, then the date, e.g. 02:07 PM - 05 Mar 2024, with marker and month text
     * from the default locale; getTwoTimeDiff parses this exact shape back, so a change here must
     * be matched there.
     */
    public static String getCurrentDateMyFmt() {
        final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a - dd MMM yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Same fields as getDateTime but with a dash-separated date, e.g. 05-03-2024 14:07:09.
     */
    public static String getDateTimeView() {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Seconds are dropped, e.g. 2024-03-05 14:07.
     */
    public static String dateTime() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Abbreviated month name from the default locale, e.g. 05 Mar 2024.
     */
    public static String onDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * The Locale constructor lowercases the language, giving language ta, country IND and variant
     * MY; the month text comes from whatever data the platform holds for that locale, followed by
     * day and full year.
     */
    public static String onTamilMonth() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy", new Locale("TA", "IND", "MY"));
        return sdf.format(date);
    }

    /**
     * 12-hour time with the AM/PM marker, e.g. 02:07 PM.
     */
    public static String getTime() {
        final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Formats the day after now, not today: on 31 Dec 2024 it returns 01 Jan 2025, because
     * Calendar.add carries into the next month and year.
     */
    public static String getDate() {
        String DATE_FORMAT_NOW = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return sdf.format(calendar.getTime());
    }

    /**
     * Formats the day before now; on 01 Mar 2024 it returns 29 Feb 2024 as the subtraction rolls
     * back across the month boundary.
     */
    public static String getOnDateBefore() {
        String DATE_FORMAT_NOW = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return sdf.format(calendar.getTime());
    }

    /**
     * Adding zero days leaves the date at now. The three-letter yyy still prints the full year,
     * since SimpleDateFormat truncates only a two-letter year, so the output matches onDate, e.g.
     * 05 Mar 2024.
     */
    public static String getDTView() {
        String DATE_FORMAT_NOW = "dd MMM yyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        return sdf.format(calendar.getTime());
    }

    /**
     * The zero-day add keeps today, e.g. 05-03-2024.
     */
    public static String getDateView() {
        String DATE_FORMAT_NOW = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        return sdf.format(calendar.getTime());
    }

    /**
     * Two-digit day of the month for today, e.g. 05.
     */
    public static String getDayView() {
        String DATE_FORMAT_NOW = "dd";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        return sdf.format(calendar.getTime());
    }

    /**
     * Day and abbreviated month for today, e.g. 05 Mar.
     */
    public static String getDayMonView() {
        String DATE_FORMAT_NOW = "dd MMM";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Date dt = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        return sdf.format(calendar.getTime());
    }

    public static String getMonth() {
        final SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Month number without padding, so March gives 3 and December 12.
     */
    public static String getMonthSlt() {
        final SimpleDateFormat sdf = new SimpleDateFormat("M", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String getFullMonth() {
        final SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String getYear() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Abbreviated weekday name of the day after now, e.g. Wed when run on a Tuesday.
     */
    public static String getTomorrowDay() {
        String DATE_FORMAT_NOW = "EEE";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * Adding zero months keeps the current month, so the result equals getMonthSlt.
     */
    public static String getMonthSlt1() {
        String DATE_FORMAT_NOW = "M";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        return sdf.format(cal.getTime());
    }

    /**
     * Same result as getFullMonth; the zero-month add changes nothing.
     */
    public static String getFullMonth1() {
        String DATE_FORMAT_NOW = "MMMM";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        return sdf.format(cal.getTime());
    }

    /**
     * Steps back i months from now: in March 2024, i = 3 gives December, and a negative i steps
     * forward. Calendar clamps the day, so from 31 May, i = 1 lands on 30 April rather than
     * rolling into May.
     */
    public static String getDropDownMonth(int i) {
        String DATE_FORMAT_NOW = "MMMM";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -i);
        return sdf.format(cal.getTime());
    }

    /**
     * Uses the same offset as getDropDownMonth so the pair agrees across a year boundary: in March
     * 2024, i = 3 gives 2023.
     */
    public static String getDropDownYear(int i) {
        String DATE_FORMAT_NOW = "yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -i);
        return sdf.format(cal.getTime());
    }

    /**
     * Numeric counterpart of getDropDownMonth, e.g. 12 for i = 3 in March.
     */
    public static String getDropDownMonthNumber(int i) {
        String DATE_FORMAT_NOW = "M";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -i);
        return sdf.format(cal.getTime());
    }

    /**
     * The string is read as a month offset added to now, positive moving forward, so "2" in March
     * gives May; non-integer text makes Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    public static String getFullMonth1(String month) {
        String DATE_FORMAT_NOW = "MMMM";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, Integer.parseInt(month));
        return sdf.format(cal.getTime());
    }

    public static String getToDay() {
        String DATE_FORMAT_NOW = "EEE";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Pads the day to two digits: the single d also accepts two-digit days, so 5-03-2024 and
     * 05-03-2024 both give 05-03-2024. The formatter is lenient by default, so 31-02-2024 rolls
     * into 02-03-2024 instead of failing. Unparseable text gives an empty string.
     */
    public static String dateFrtChng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("d-MM-yyyy", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Extracts the day of month, e.g. 05-03-2024 gives 05; empty on parse failure.
     */
    public static String dateDDChng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * e.g. 05-03-2024 becomes 05 Mar.
     */
    public static String dateDDMMChng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reverse of dateMMYYYYChng: 05 Mar 2024 becomes 05-03-2024. The month abbreviation is matched
     * against the default locale, so text written for another locale fails to parse and gives an
     * empty string.
     */
    public static String dateDDMMYYYChng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike the sibling converters, a parse failure returns the input unchanged rather than an
     * empty string; e.g. 05-03-2024 becomes 05 March 2024.
     */
    public static String dateMMMMChng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * e.g. 05-03-2024 becomes 05 Mar 2024.
     */
    public static String dateMMYYYYChng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps only the 24-hour time: 2024-03-05 14:07:09 gives 14:07; the date part must still be
     * present for the parse to succeed.
     */
    public static String dateTimeChng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same input as dateTimeChng with 12-hour output: 2024-03-05 14:07:09 gives 02:07 PM.
     */
    public static String dateTime12Chng(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Date part only: 2024-03-05 14:07:09 gives 05 Mar 2024.
     */
    public static String currentDateView(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses first, then adds a day through Calendar so month and year carry: 2024-02-29 10:00:00
     * gives 01 Mar 2024.
     */
    public static String currentAddOneDateView(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(myDate);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            return reqDateFormat.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Subtracts a day after parsing: 2024-01-01 00:30:00 gives 31 Dec 2023.
     */
    public static String currentRemoveOneDateView(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(myDate);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            return reqDateFormat.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Day and month joined by a slash, e.g. 2024-03-05 14:07:09 gives 05/03.
     */
    public static String currentDateMonth(String dates) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat reqDateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
        Date myDate = null;
        try {
            myDate = inputDateFormat.parse(dates);
            return reqDateFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * pattern is used for both parsing and formatting, so the output has the same shape as the
     * input. days may be negative. On a parse failure the input comes back unchanged. Each success
     * is logged at error level.
     */
    public static String getCalculdDate(String date, String pattern, int days) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(date));
            // Calendar.DATE carries across months and years: with pattern dd-MM-yyyy, 30-12-2024
            // plus 3 gives 02-01-2025.
            calendar.add(Calendar.DATE, days);
            String output = dateFormat.format(calendar.getTime());
            Log.e(TAG, "output " + output);
            return output;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same flow as getCalculdDate, but the days argument counts months. Calendar clamps to the end
     * of the target month, so with dd-MM-yyyy, 31-01-2024 plus 1 gives 29-02-2024. A parse failure
     * returns the input unchanged.
     */
    public static String getCalculdMonth(String date, String pattern, int days) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(date));
            calendar.add(Calendar.MONTH, days);
            String output = dateFormat.format(calendar.getTime());
            Log.e(TAG, "output " + output);
            return output;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns the minutes from dateCmp to now, negative when dateCmp lies ahead. dateCmp must have
     * the getCurrentDateMyFmt shape; a parse failure is rethrown as RuntimeException.
     */
    public static int getTwoTimeDiff(String dateCmp) {

        Date date1 = null, date2 = null;
        // aa and a both denote the AM/PM marker, so this pattern reads what getCurrentDateMyFmt
        // writes; neither side has seconds, so the gap is in whole minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa - dd MMM yyyy", Locale.getDefault());
        try {
            date1 = simpleDateFormat.parse(CurrentDate.getCurrentDateMyFmt());
            date2 = simpleDateFormat.parse(dateCmp);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        long difference = date1.getTime() - date2.getTime();

        // Integer division truncates toward zero, so a gap of 2 h 35 m (9,300,000 ms) gives 2.
        int diffHours = (int) (difference / (60 * 60 * 1000));

        // Total minutes modulo 60: 155 % 60 is 35. For a negative gap Java keeps the sign, so -155
        // gives -35 and the sum below stays -155.
        int remainderMinutes = (int) (difference / (60 * 1000)) % 60;

        int diffMintues = diffHours * 60;

        Log.e(TAG,"diffMintues======="+diffMintues);

        // 2 * 60 + 35 = 155, the total minutes; the split into hours and remainder only feeds the
        // log lines.
        int diff = diffMintues + remainderMinutes;

        Log.e(TAG,"diff======="+diff);

        return diff;
    }
}
