/*
 * Plain holder of three String values, each with a getter and setter; nothing is checked,
 * defaulted or converted, so unset fields read as null.
 */
package db;

public class AlarmTime {
    private String alarmContent;
    private String alarmHeader;
    private String alarmId;
    public String getAlarmContent() { return alarmContent; }
    public void setAlarmContent(String alarmContent) { this.alarmContent = alarmContent; }
    public String getAlarmHeader() { return alarmHeader; }
    public void setAlarmHeader(String alarmHeader) { this.alarmHeader = alarmHeader; }
    public String getAlarmId() { return alarmId; }
    public void setAlarmId(String alarmId) { this.alarmId = alarmId; }
}
