/*
 * Holds the Gson-mapped reply of a visit-summary request: a status string, English and Arabic
 * message texts, and a listing of visit summaries. Gson fills each field from the JSON key named
 * in its @SerializedName. @Expose only matters when the Gson in use is built with
 * excludeFieldsWithoutExposeAnnotation. The getters and setters read and write the fields without
 * checks, so a key missing from the JSON leaves its field null.
 */
package com.ce.apihelpher.res.visite.summaryvisit;

import com.ce.apihelpher.res.visite.schedulevisit.ScheduleVisitModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryVisitModel {

    /**
     * Kept as whatever string the server sends, with no default, so it is null when the key is
     * absent.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Matched against the key Messagearabic with that exact casing; Gson's key matching is
     * case-sensitive, so a differently cased key is ignored.
     */
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Typed as ScheduleVisitModel.Listing, not the nested Listing declared below, so its lists
     * come back as ScheduleVisitModel.Summaryofmyvisit items; changing this type changes what Gson
     * builds here.
     */
    @SerializedName("Listing")
    @Expose
    private ScheduleVisitModel.Listing listing;

    public ScheduleVisitModel.Listing getListing() {
        return listing;
    }

    public void setListing(ScheduleVisitModel.Listing listing) {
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
     * Groups summaries under the keys summaryofmyvisits and summaryofothervisits; both lists hold
     * ScheduleVisitModel.Summaryofmyvisit, and either is null when its key is missing.
     */
    public class Listing {
        @SerializedName("summaryofmyvisits")
        @Expose
        private List<ScheduleVisitModel.Summaryofmyvisit> summaryofmyvisits;
        @SerializedName("summaryofothervisits")
        @Expose
        private List<ScheduleVisitModel.Summaryofmyvisit> summaryofothervisits;

        public List<ScheduleVisitModel.Summaryofmyvisit> getSummaryofmyvisits() {
            return summaryofmyvisits;
        }

        public void setSummaryofmyvisits(List<ScheduleVisitModel.Summaryofmyvisit> summaryofmyvisits) {
            this.summaryofmyvisits = summaryofmyvisits;
        }

        public List<ScheduleVisitModel.Summaryofmyvisit> getSummaryofothervisits() {
            return summaryofothervisits;
        }

        public void setSummaryofothervisits(List<ScheduleVisitModel.Summaryofmyvisit> summaryofothervisits) {
            this.summaryofothervisits = summaryofothervisits;
        }

    }

    /**
     * One visit summary row; every value, the id included, stays the raw string sent by the
     * server, so no number or date conversion happens here.
     */
    public class Summaryofmyvisit {


        @SerializedName("vsv_id")
        @Expose
        private String vsv_id;
        @SerializedName("branchname")
        @Expose
        private String branchname;
        @SerializedName("branchcode")
        @Expose
        private String branchcode;
        /**
         * Left as text, so a caller needing a date must parse it in whatever format the server
         * uses.
         */
        @SerializedName("visited_date")
        @Expose
        private String visited_date;
        @SerializedName("summary")
        @Expose
        private String summary;
        @SerializedName("comments")
        @Expose
        private String comments;
        @SerializedName("reply")
        @Expose
        private String reply;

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

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }

}
