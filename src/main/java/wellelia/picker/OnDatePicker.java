/*
 * Shows Android date-picker dialogs and reports the chosen date as dd-MM-yyyy, either in a
 * TextView or through an OnInterface.OnDate callback, and counts the days between two such dates.
 * The five-argument constructor sets the dialog's selectable range from a selectDate code and an
 * offset in days; the three-argument one only blocks past days. Both dialog constructors build and
 * show the dialog themselves. Their listeners rebuild the picked date as an unpadded "yyyy-M-d"
 * string and normalise it through convertDate.
 */
package wellelia.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Build;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import wellelia.CurrentDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import onInterface.OnInterface;

public class OnDatePicker {
    public static final String TAG = "OnDatePicker";
    /**
     * Set only by the dialog constructors; the single-TextView constructor leaves it null.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Shared by the current-date constructor and getDaysBetweenDates.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";

    /**
     * Writes today's date into the view without showing any dialog.
     */
    public OnDatePicker(final TextView datePickerTxt) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        String strDate = dateFormat.format(date);
        datePickerTxt.setText(strDate);
    }

    /**
     * selectDate decides both what the view receives and which dates the dialog allows; datesCount
     * is an offset in days from now and is cast to int when applied.
     */
    public OnDatePicker(Activity activity, final int selectDate, long datesCount, final TextView textView, String txt) {
        // calender class's instance and get current date , month and year
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); //current year
        int month = calendar.get(Calendar.MONTH); // current month
        int day = calendar.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the Holo light theme is applied through a ContextThemeWrapper,
            // and older versions pass THEME_HOLO_LIGHT instead; the two listeners do identical
            // work.
            datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // The picker reports a zero-based month, so one is added: 5 August 2018
                    // arrives as (2018, 7, 5) and becomes "05-08-2018". Code 6 passes that string
                    // through CurrentDate.dateMMYYYYChng before showing it; every other code shows
                    // it as is.
                    if (selectDate == 6) {
                        String month = convertDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        textView.setText(CurrentDate.dateMMYYYYChng(month));
                    } else if (selectDate == 1) {
                        monthOfYear++;
                        String dateSet = convertDate(year + "-" + monthOfYear + "-" + dayOfMonth);
                        textView.setText(dateSet);
                    } else {
                        monthOfYear++;
                        String dateSet = convertDate(year + "-" + monthOfYear + "-" + dayOfMonth);
                        textView.setText(dateSet);
                    }
                }
            }, year, month, day);
        } else {
            datePickerDialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    if (selectDate == 6) {
                        String month = convertDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        textView.setText(CurrentDate.dateMMYYYYChng(month));
                    } else if (selectDate == 1) {
                        monthOfYear++;
                        String dateSet = convertDate(year + "-" + monthOfYear + "-" + dayOfMonth);
                        textView.setText(dateSet);
                    } else {
                        monthOfYear++;
                        String dateSet = convertDate(year + "-" + monthOfYear + "-" + dayOfMonth);
                        textView.setText(dateSet);
                    }
                }
            }, year, month, day);
        }

        // All bounds start from the current moment and are set one second before the computed
        // instant. Code 6 sets no limit, 5 allows from today plus datesCount up to now, 4 up to
        // now, 3 up to today plus datesCount, 2 from today plus datesCount, and any other code
        // from three days ahead. For example, code 5 with datesCount -30 allows only the last 30
        // days through today.
        if (selectDate == 6) {
            Log.e(TAG, "Select Date " + selectDate);
        } else if (selectDate == 5) {
            calendar.add(Calendar.DAY_OF_MONTH, (int) datesCount);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        } else if (selectDate == 4) {
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() - 1000);
        } else if (selectDate == 3) {
            calendar.add(Calendar.DAY_OF_MONTH, (int) datesCount);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() - 1000);
        } else if (selectDate == 2) {
            Log.e(TAG, "datePickerView " + datesCount);
            calendar.add(Calendar.DAY_OF_MONTH, (int) datesCount);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        }
        datePickerDialog.setTitle(txt);
        datePickerDialog.show();
    }

    /**
     * Shows a picker limited to today and later, and passes the chosen dd-MM-yyyy date to
     * onDate.onSelect with an empty second argument.
     */
    public OnDatePicker(Activity activity, String txt, OnInterface.OnDate onDate) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); //current year
        int month = calendar.get(Calendar.MONTH); // current month
        int day = calendar.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    monthOfYear++;
                    String dateSet = convertDate(year + "-" + monthOfYear + "-" + dayOfMonth);
                    onDate.onSelect(dateSet, "");
                }
            }, year, month, day);
        } else {
            datePickerDialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    monthOfYear++;
                    String dateSet = convertDate(year + "-" + monthOfYear + "-" + dayOfMonth);
                    onDate.onSelect(dateSet, "");
                }
            }, year, month, day);
        }
        // Adding zero days leaves the calendar at the current moment, so the minimum is now minus
        // one second.
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        datePickerDialog.setTitle(txt);
        datePickerDialog.show();
    }

    /**
     * Counts days inclusively. Both dates are parsed in UTC, where every day is exactly 24 hours;
     * the difference is truncated to whole days, and one is added. "01-08-2018" to "05-08-2018"
     * gives 5, equal dates give 1, and a date2 four days before date1 gives -3. A parse failure
     * gives 0.
     */
    public static long getDaysBetweenDates(String date1, String date2) {
        SimpleDateFormat myFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long getDiff = 0;
        try {
            Date startDate = myFormat.parse(date1);
            Date endDate = myFormat.parse(date2);
            getDiff = getUnitBetweenDates(startDate, endDate);
            getDiff++;
            return getDiff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getDiff;
    }

    /**
     * TimeUnit.convert truncates toward zero, so a partial day adds nothing.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        return TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
    }


    /**
     * Pads the listener's single-digit month and day, e.g. "2018-8-5" becomes "05-08-2018"; the US
     * locale keeps the digits ASCII, and a parse failure yields "00-00-0000".
     */
    private String convertDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-M-d", Locale.US);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String strDate;
        try {
            Date date1 = inputFormat.parse(date);
            strDate = dateFormat.format(date1);
            Log.e(TAG, "Time Display: " + dateFormat.format(date1));
        } catch (ParseException parserException) {
            parserException.printStackTrace();
            Log.e(TAG, "exception " + parserException.getMessage());
            strDate = "00-00-0000";
        }
        return strDate;
    }

}
