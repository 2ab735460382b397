package weltaTro.newRes.dashboard;

public class OverDueRes {
    private String priority;
    private String reminderdate;
    private String remindertime;
    private String title;
    public String getPriority() { return priority; }
    public String getReminderdate() { return reminderdate; }
    public String getRemindertime() { return remindertime; }
    public String getTitle() { return title; }
}
