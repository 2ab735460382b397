/*
 * Holds the exam list reply: status, Message and a Listing of exams with title, ids, expiry date
 * and an attended flag.
 */
package com.ce.apihelpher.res.exam;

import java.util.List;

public class ExamListRes {
    private List<ExamListDts> Listing;
    private String Message;
    private String status;
    public List<ExamListDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    public static class ExamListDts {
        private String examattended;
        private String expirydate;
        private String title;
        private String examid;
        private String mainid;
        public String getExamattended() { return examattended; }
        /**
         * examattended and mainid have setters, so these two can be changed on a parsed item
         * without refetching the list.
         */
        public void setExamattended(String examattended) { this.examattended = examattended; }
        public String getExpirydate() { return expirydate; }
        public String getTitle() { return title; }
        public String getExamid() { return examid; }
        public String getMainid() { return mainid; }
        public void setMainid(String mainid) { this.mainid = mainid; }
    }
}
