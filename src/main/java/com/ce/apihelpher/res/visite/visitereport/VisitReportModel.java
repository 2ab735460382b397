/*
 * Describes a branch visit report: status, message and a Listing with coordinates, monthly branch
 * performance figures, two previous-visit summary lists and the branch staff list. Both summary
 * lists use PreviousVisit, so their entries have identical fields. Every scalar is a String with a
 * getter and no setter.
 */
package com.ce.apihelpher.res.visite.visitereport;

import java.util.List;

public class VisitReportModel {
    private String status;
    private String Message;
    private Listing Listing;
    public String getStatus() { return status; }
    public String getMessage() { return Message; }
    public Listing getListing() { return Listing; }

    public static class Listing {
        /**
         * Coordinates arrive as strings; no conversion happens here, so callers parse them before
         * any numeric use.
         */
        private String latitude;
        private String longitude;
        private MonthlyBranchPerformance monthly_branch_performance;
        private List<PreviousVisit> summarypreviousvisits;
        private List<PreviousVisit> summaryofvisitstobranch;
        private List<Branch_staff> branch_staffs;
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }
        public MonthlyBranchPerformance getMonthly_branch_performance() { return monthly_branch_performance; }
        public List<PreviousVisit> getSummarypreviousvisits() { return summarypreviousvisits; }
        public List<PreviousVisit> getSummaryofvisitstobranch() { return summaryofvisitstobranch; }
        public List<Branch_staff> getBranch_staffs() { return branch_staffs; }
    }

    public static class MonthlyBranchPerformance {
        /**
         * Sales, complaints and nps are kept as given, with no unit or number format applied.
         */
        private String branch_sales;
        private String customer_complaints;
        private String nps;
        public String getBranch_sales() { return branch_sales; }
        public String getCustomer_complaints() { return customer_complaints; }
        public String getNps() { return nps; }
    }

    public static class PreviousVisit {
        /**
         * Id, name, date, branch and summary, all strings; this same shape fills both summary
         * lists in Listing.
         */
        private String vsv_id;
        private String name;
        private String visited_date;
        private String branchname;
        private String summary;
        public String getVsv_id() { return vsv_id; }
        public String getName() { return name; }
        public String getVisited_date() { return visited_date; }
        public String getBranchname() { return branchname; }
        public String getSummary() { return summary; }
    }

    public static class Branch_staff {
        private String name;
        /**
         * Staff identifier string, held apart from name and role.
         */
        private String uniqueid;
        private String role;
        public String getName() { return name; }
        public String getUniqueid() { return uniqueid; }
        public String getRole() { return role; }
    }
}
