/*
 * Models the JSON reply for today's visits, read by Gson: a top-level status, an English and an
 * Arabic message, and one Listing object that holds two plain strings and three lists of
 * TodayVisit rows. Gson fills each field by reflection from the key in its @SerializedName and
 * does not call the setters, and a key missing from the JSON leaves that field null. Listing and
 * TodayVisit are inner classes, so creating one with new in Java needs an enclosing TodayVisitRes,
 * as in res.new TodayVisit().
 */
package com.ce.apihelpher.res.visite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayVisitRes {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Key matching is case-sensitive, so this field is filled only from "Message" with a capital
     * M, not from "message".
     */
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Messagearabic")
    private String messagearabic;

    public Listing getListing() {
        return listing;
    }

    public void setListing(Listing listing) {
        this.listing = listing;
    }

    /**
     * A single JSON object, not an array; a JSON array under "Listing" makes Gson fail to parse
     * the whole reply.
     */
    @Expose
    @SerializedName("Listing")
    private Listing listing;

    public String getMessagearabic() {
        return messagearabic;
    }

    public void setMessagearabic(String messagearabic) {
        this.messagearabic = messagearabic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public class Listing

    {

        @Expose
        @SerializedName("show_list_branch")
        private String showListBranch;
        /**
         * Filled from the "summaryofmyvisits" key although the Java name differs, so renaming the
         * field changes nothing in parsing, but editing the annotation changes which key is read.
         */
        @Expose
        @SerializedName("summaryofmyvisits")
        private String scheduledvisits;

        public String getShowListBranch() {
            return showListBranch;
        }

        public void setShowListBranch(String showListBranch) {
            this.showListBranch = showListBranch;
        }

        public String getScheduledvisits() {
            return scheduledvisits;
        }

        public void setScheduledvisits(String scheduledvisits) {
            this.scheduledvisits = scheduledvisits;
        }

        /**
         * The three lists below share the TodayVisit row type; each stays null, not empty, when
         * its key is absent, so callers must check before iterating.
         */
        @Expose
        @SerializedName("todayvisits")
        private List<TodayVisit> todayvisits;
        @Expose
        @SerializedName("deligation_assigned")
        private List<TodayVisit> deligationAssigned;
        @Expose
        @SerializedName("assign_delegation")
        private List<TodayVisit> assignDelegation;

        public List<TodayVisit> getTodayVisits() {
            return todayvisits;
        }

        public void setTodayVisits(List<TodayVisit> todayvisits) {
            this.todayvisits = todayvisits;
        }

        public List<TodayVisit> getDeligationAssigned() {
            return deligationAssigned;
        }

        public void setDeligationAssigned(List<TodayVisit> deligationAssigned) {
            this.deligationAssigned = deligationAssigned;
        }

        public List<TodayVisit> getAssignDelegation() {
            return assignDelegation;
        }

        public void setAssignDelegation(List<TodayVisit> assignDelegation) {
            this.assignDelegation = assignDelegation;
        }
    }
    public class TodayVisit {
        @Expose
        @SerializedName("date")
        private String date;
        @Expose
        @SerializedName("branch_name")
        private String branchName;
        @Expose
        @SerializedName("branch_code")
        private String branchCode;
        @Expose
        @SerializedName("branch_id")
        private String branchId;
        /**
         * Kept as a String like every other field here, so a numeric id in the JSON is read as its
         * text, e.g. 42 becomes "42".
         */
        @Expose
        @SerializedName("vsv_id")
        private String vsvId;

        public String getVsvId() {
            return vsvId;
        }

        public void setVsvId(String vsvId) {
            this.vsvId = vsvId;
        }

        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }



    }
}
