package db;

public class AlarmTime {
    private String alarm_content;
    private String alarm_header;
    private String alarm_id;
    public String getAlarmContent() { return alarm_content; }
    public void setAlarmContent(String alarm_content) { this.alarm_content = alarm_content; }
    public String getAlarmHeader() { return alarm_header; }
    public void setAlarmHeader(String alarm_header) { this.alarm_header = alarm_header; }
    public String getAlarmId() { return alarm_id; }
    public void setAlarmId(String alarm_id) { this.alarm_id = alarm_id; }
}
