/*
 * Describes a visit list: a status plus a Listing whose visitslist holds Visits entries, each with
 * a visit id, branch id, branch name and date.
 */
package com.ce.apihelpher.res.visite.listvisit;

import java.util.List;

public class ListVisitModule {
    private String status;
    private Listing Listing;
    public String getStatus() { return status; }
    public Listing getListing() { return Listing; }

    public static class Listing {
        private List<Visits> visitslist;
        public List<Visits> getVisitslist() { return visitslist; }
    }

    public static class Visits {
        private String vsv_id;
        private String branch_id;
        private String branch_name;
        /**
         * Kept as a plain String like the other fields; no date parsing or format check happens
         * here.
         */
        private String date;
        public String getVsv_id() { return vsv_id; }
        public String getBranch_id() { return branch_id; }
        public String getBranch_name() { return branch_name; }
        public String getDate() { return date; }
    }
}
