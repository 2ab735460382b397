/*
 * Holds an exam's question list: exam and record ids, attended, defaultpos and a Listing of
 * questions. Each question carries its choices, the correct option and the user's answer. The
 * question items have setters, so answers can be written onto the parsed objects.
 */
package com.ce.apihelpher.res.exam;

import java.util.List;

public class ExamAttendListRes {
    private String attended;
    private String defaultpos;
    private String examid;
    private String id;
    private List<ExamAttendListDts> Listing;
    private String Message;
    private String status;
    public String getAttended() { return attended; }
    public String getDefaultpos() { return defaultpos; }
    public String getExamid() { return examid; }
    public String getId() { return id; }
    public List<ExamAttendListDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    public static class ExamAttendListDts {
        /**
         * choices is a list of option Strings with no fixed length.
         */
        private List<String> choices;
        private String correctoption;
        private String queid;
        private String question;
        private String status;
        private String useranswer;
        private String useroption;
        public List<String> getChoices() { return choices; }
        public String getCorrectoption() { return correctoption; }
        public String getQueid() { return queid; }
        public String getQuestion() { return question; }
        public String getStatus() { return status; }
        /**
         * status, useranswer and useroption are the only writable fields; queid, question, choices
         * and correctoption stay as parsed.
         */
        public void setStatus(String status) { this.status = status; }
        public String getUseranswer() { return useranswer; }
        public void setUseranswer(String useranswer) { this.useranswer = useranswer; }
        public String getUseroption() { return useroption; }
        public void setUseroption(String useroption) { this.useroption = useroption; }
    }
}
