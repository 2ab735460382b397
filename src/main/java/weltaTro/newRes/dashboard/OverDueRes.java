/*
 * Holds six strings for one item, with the reminder date and time kept as separate text next to a
 * color. All are read-only and null until filled, and nothing here parses their format.
 */
package weltaTro.newRes.dashboard;

public class OverDueRes {
    private String priority;
    private String reminderdate;
    private String remindertime;
    private String title;
    private String color;
    private String id;
    public String getPriority() { return priority; }
    public String getReminderdate() { return reminderdate; }
    public String getRemindertime() { return remindertime; }
    public String getTitle() { return title; }
    public String getColor() { return color; }
    public String getId() { return id; }
}
