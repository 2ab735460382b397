/*
 * Models the JSON reply for a branch manager's view: status, English and Arabic messages, and one
 * Listing object. Listing carries a branch code, name and id, the area and operational manager
 * values, a list of Summaryofmyvisit rows and two delegation lists typed only as Object. Each
 * Summaryofmyvisit row holds one visit's id, branch, date, summary, status, comment and reply
 * counts, and read flags. Gson fills every field by reflection from its @SerializedName key, so
 * absent keys stay null and the setters play no part in parsing.
 */
package com.ce.apihelpher.res.visite.branchmanager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchManagerModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    /**
     * A single JSON object; Gson rejects an array under this key with a parse error.
     */
    @Expose
    @SerializedName("Listing")
    private Listing listing;

    public Listing getListing() {
        return listing;
    }

    public void setListing(Listing listing) {
        this.listing = listing;
    }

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


    /**
     * Inner class, so making one outside Gson takes an enclosing model, as in model.new Listing().
     */
    public class Listing

    {

        /**
         * Each JSON object in this array becomes one Summaryofmyvisit; a missing key gives null
         * rather than an empty list.
         */
        @Expose
        @SerializedName("summaryofmyvisits")
        private List<Summaryofmyvisit> summaryofmyvisits;
        /**
         * Declared as List<Object>, so Gson picks each element's Java type from the JSON: objects
         * become LinkedTreeMap instances keyed by name, numbers become Double, strings stay
         * String; code reading these entries must cast to match.
         */
        @Expose
        @SerializedName("assign_delegation")
        private List<Object> assign_delegation;
        /**
         * Same untyped handling as assign_delegation; for example an element {"id":5} arrives as a
         * map whose "id" entry is the Double 5.0.
         */
        @Expose
        @SerializedName("deligation_assigned")
        private List<Object> deligation_assigned;
        @SerializedName("branch_code")
        @Expose
        private String branch_code;
        @SerializedName("branchname")
        @Expose
        private String branchname;
        /**
         * Read from "branchid" with no underscore, while TodayVisit rows use "branch_id"; each
         * class matches only its own spelling.
         */
        @SerializedName("branchid")
        @Expose
        private String branchid;
        @SerializedName("area_operational_manager")
        @Expose
        private String area_operational_manager;
        @SerializedName("area_manager")
        @Expose
        private String area_manager;

        public List<Summaryofmyvisit> getSummaryofmyvisits() {
            return summaryofmyvisits;
        }

        public void setSummaryofmyvisits(List<Summaryofmyvisit> summaryofmyvisits) {
            this.summaryofmyvisits = summaryofmyvisits;
        }

        public String getArea_manager() {
            return area_manager;
        }

        public void setArea_manager(String area_manager) {
            this.area_manager = area_manager;
        }

        public String getArea_operational_manager() {
            return area_operational_manager;
        }

        public void setArea_operational_manager(String area_operational_manager) {
            this.area_operational_manager = area_operational_manager;
        }

        public String getBranchname() {
            return branchname;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
        }

        public String getBranch_code() {
            return branch_code;
        }

        public void setBranch_code(String branch_code) {
            this.branch_code = branch_code;
        }

        public List<Object> getDeligation_assigned() {
            return deligation_assigned;
        }

        public void setDeligation_assigned(List<Object> deligation_assigned) {
            this.deligation_assigned = deligation_assigned;
        }

        public List<Object> getAssign_delegation() {
            return assign_delegation;
        }

        public void setAssign_delegation(List<Object> assign_delegation) {
            this.assign_delegation = assign_delegation;
        }

        public String getBranchid() {
            return branchid;
        }

        public void setBranchid(String branchid) {
            this.branchid = branchid;
        }


    }

    /**
     * One visit in the summary list; keys must match exactly, so "branchcode" here and
     * "branch_code" on Listing are different keys.
     */
    public class Summaryofmyvisit {

        @Expose
        @SerializedName("vsv_id")
        private String vsv_id;
        @Expose
        @SerializedName("branchname")
        private String branchname;
        @Expose
        @SerializedName("visited_date")
        private String visited_date;
        @SerializedName("branchcode")
        @Expose
        private String branchcode;
        @Expose
        @SerializedName("summary")
        private String summary;
        /**
         * The counts are strings, so a JSON number 3 is stored as "3" and needs parsing, e.g.
         * Integer.parseInt, before arithmetic; a null or non-numeric value makes that parse throw.
         */
        @Expose
        @SerializedName("commentcount")
        private String commentcount;
        @Expose
        @SerializedName("replycount")
        private String replycount;
        /**
         * Separate from the reply-level status on the outer model, although both come from a key
         * named "status" at different depths.
         */
        @Expose
        @SerializedName("status")
        private String status;
        /**
         * The read flags stay as raw strings, so checks on them must compare with equals against
         * the exact text in the JSON.
         */
        @Expose
        @SerializedName("allcommentread")
        private String allcommentread;
        @Expose
        @SerializedName("allreplyread")
        private String allreplyread;

        public String getVsv_id() {
            return vsv_id;
        }

        public void setVsv_id(String vsv_id) {
            this.vsv_id = vsv_id;
        }

        public String getBranchname() {
            return branchname;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
        }

        public String getBranchcode() {
            return branchcode;
        }

        public void setBranchcode(String branchcode) {
            this.branchcode = branchcode;
        }

        public String getVisited_date() {
            return visited_date;
        }

        public void setVisited_date(String visited_date) {
            this.visited_date = visited_date;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getReplycount() {
            return replycount;
        }

        public void setReplycount(String replycount) {
            this.replycount = replycount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAllcommentread() {
            return allcommentread;
        }

        public void setAllcommentread(String allcommentread) {
            this.allcommentread = allcommentread;
        }

        public String getAllreplyread() {
            return allreplyread;
        }

        public void setAllreplyread(String allreplyread) {
            this.allreplyread = allreplyread;
        }
    }
}
