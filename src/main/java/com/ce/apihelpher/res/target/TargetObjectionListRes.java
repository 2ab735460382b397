/*
 * Holds a month's objections reply: the selected month and year, status, Message and a Listing
 * grouped by category. Each group holds a sublisting of objection entries.
 */
package com.ce.apihelpher.res.target;

import java.util.List;

public class TargetObjectionListRes {
    private List<TargetObjectionListDts> Listing;
    private String Message;
    private String selectedmonth;
    private String selectedyear;
    private String status;
    public List<TargetObjectionListDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getSelectedmonth() { return selectedmonth; }
    public String getSelectedyear() { return selectedyear; }
    public String getStatus() { return status; }

    public static class TargetObjectionListDts {
        private String category;
        private List<TargetObjectionSubListDts> sublisting;
        public String getCategory() { return category; }
        public List<TargetObjectionSubListDts> getSublisting() { return sublisting; }
    }

    public static class TargetObjectionSubListDts {
        private String category;
        private String objection;
        private String objectionstatus;
        private String id;
        /**
         * tarrid is a separate key from id and has no setter.
         */
        private String tarrid;
        public String getCategory() { return category; }
        public String getObjection() { return objection; }
        public String getObjectionstatus() { return objectionstatus; }
        public String getId() { return id; }
        public String getTarrid() { return tarrid; }
        /**
         * objection, objectionstatus and id have setters, so an entry's text, status and id can be
         * replaced on the parsed object; category and tarrid cannot.
         */
        public void setObjection(String objection) { this.objection = objection; }
        public void setObjectionstatus(String objectionstatus) { this.objectionstatus = objectionstatus; }
        public void setId(String id) { this.id = id; }
    }
}
