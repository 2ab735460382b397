/*
 * Tests a note's reminder end to end. The editor's option sheet opens a reminder dialog, a time
 * picked there schedules an RTC_WAKEUP alarm, and the notification receiver posts the note's
 * heading and clears the stored alarms. The boot and time-change receivers are called directly
 * with a trigger time stored in shared preferences. This checks that they re-arm only a future
 * time and react only to their own action. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so each click must happen before the next lookup.
 */
package todonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.np.designlayout.R;
import com.np.designlayout.sticky.StickyNotesDtsAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import alarms.BootCompleteReceiver;
import alarms.NotificationReceiver;
import alarms.TimeChangedReceiver;
import db.DBHelper;

/** A note's reminder at the picked date and time, its notification, and re-arming. */
public class ReminderTest extends TNBase {

    private static AlarmManager alarms() {
        return (AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE);
    }

    /** Opens the editor with a note, then the reminder dialog from its option sheet. */
    private static android.app.Dialog reminderDialog() {
        // Both heading and description are filled, because the reminder option is expected to open
        // only when a description is present, as the last test checks.
        StickyNotesDtsAct editor = newNote();
        ((EditText) editor.findViewById(R.id.et_heading)).setText("Dentist");
        ((EditText) editor.findViewById(R.id.et_desc)).setText("bring card");
        editor.findViewById(R.id.rl_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_remainder).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reminderFiresAtThePickedTimeWithTheNotesText() {
        android.app.Dialog dlg = reminderDialog();
        Calendar day = Calendar.getInstance();   // the date label starts at today
        dlg.findViewById(R.id.ll_clock).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker, and the positive button passes 23 and 59 to the reminder
        // dialog's listener. tv_okay then schedules the alarm for the date label's day.
        time.updateTime(23, 59);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dlg.findViewById(R.id.tv_okay).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);

        // The receiver gets an intent with no extras, so the heading it posts comes from what the
        // app stored. Firing it also empties the stored alarm rows.
        new NotificationReceiver().onReceive(ctx(), new Intent(ctx(), NotificationReceiver.class));
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Dentist", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        assertTrue(new DBHelper(ctx()).getTimeAlarm().isEmpty());
    }

    @Test
    public void rebootAndClockChangeReArmOnlyAFutureTime() {
        // One hour (3,600,000 ms) ahead of now, so the boot receiver finds a future time and
        // schedules it unchanged.
        long future = System.currentTimeMillis() + 3_600_000L;
        ctx().getSharedPreferences("MySharedPref12345", Context.MODE_PRIVATE).edit().putLong("timeInMint12345", future).apply();
        new BootCompleteReceiver().onReceive(ctx(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(future, shadowOf(alarms()).getNextScheduledAlarm().triggerAtTime);

        // The shadow's list is cleared so the checks that follow see only alarms the time-change
        // receiver schedules.
        shadowOf(alarms()).getScheduledAlarms().clear();
        new TimeChangedReceiver().onReceive(ctx(), new Intent(Intent.ACTION_DATE_CHANGED));
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());   // another action is ignored
        // A stored time of 1 ms after the epoch is in the past, so even the matching action
        // schedules nothing.
        ctx().getSharedPreferences("MySharedPref12345", Context.MODE_PRIVATE).edit().putLong("timeInMint12345", 1L).apply();
        new TimeChangedReceiver().onReceive(ctx(), new Intent(Intent.ACTION_TIME_CHANGED));
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());   // a past time is not scheduled
    }

    @Test
    public void emptyDescriptionOpensNoReminder() {
        StickyNotesDtsAct editor = newNote();
        ((EditText) editor.findViewById(R.id.et_heading)).setText("Dentist");
        editor.findViewById(R.id.rl_menu).performClick();
        android.app.Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.ll_remainder).performClick();
        assertEquals(options, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
    }
}
