/*
 * Holds an exam's guideline reply: detail text, expiry date and mainid, with status and Message,
 * all as read-only Strings.
 */
package com.ce.apihelpher.res.exam;

public class ExamGuidelineRes {
    private String detail;
    private String expirydate;
    private String mainid;
    private String Message;
    private String status;
    public String getDetail() { return detail; }
    public String getExpirydate() { return expirydate; }
    public String getMainid() { return mainid; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
