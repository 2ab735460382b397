/*
 * Holds an exam result reply with the same fields as ExamAttendAnswerRes: title, expiry date,
 * totalcorrect, totalquestion, showanswer, status and Message. Unlike that class, it is not
 * Serializable.
 */
package com.ce.apihelpher.res.exam;

public class ExamViewResultRes {
    private String examtitle;
    private String expirydate;
    private String Message;
    private String showanswer;
    private String status;
    private String totalcorrect;
    private String totalquestion;
    public String getExamtitle() { return examtitle; }
    public String getExpirydate() { return expirydate; }
    public String getMessage() { return Message; }
    public String getShowanswer() { return showanswer; }
    public String getStatus() { return status; }
    public String getTotalcorrect() { return totalcorrect; }
    public String getTotalquestion() { return totalquestion; }
}
