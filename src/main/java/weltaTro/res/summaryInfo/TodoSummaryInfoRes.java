package weltaTro.res.summaryInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodoSummaryInfoRes {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is missing, and the getter returns this same reference, so callers should
     * null-check before looping.
     */
    @SerializedName("Listing")
    @Expose
    private List<TodoSummaryInfoDts> listing = null;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    /**
     * Declared as a list, so "Count" must be a JSON array. If the reply sends a single object
     * here, Gson throws a JsonSyntaxException instead of filling the field.
     */
    @SerializedName("Count")
    @Expose
    private List<TodoSummaryInfoCount> count = null;

    public List<TodoSummaryInfoDts> getListing() {
        return listing;
    }

    public void setListing(List<TodoSummaryInfoDts> listing) {
        this.listing = listing;
    }

    public List<TodoSummaryInfoCount> getCount() {
        return count;
    }

    public void setCount(List<TodoSummaryInfoCount> count) {
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagearabic() {
        return messagearabic;
    }

    public void setMessagearabic(String messagearabic) {
        this.messagearabic = messagearabic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public class TodoSummaryInfoCount {

        /**
         * Every tally is a String, so summing two needs parsing first: "3" + "4" concatenates to
         * "34" rather than giving 7.
         */
        @SerializedName("all")
        @Expose
        private String all;

        @SerializedName("seen")
        @Expose
        private String seen;

        @SerializedName("unseen")
        @Expose
        private String unseen;

        /**
         * complete, completed, notcomplete and notcompleted are four distinct keys. Each field
         * fills only from its own spelling, so a reply using one form leaves the other null.
         */
        @SerializedName("complete")
        @Expose
        private String complete;

        @SerializedName("notcomplete")
        @Expose
        private String notcomplete;

        @SerializedName("completed")
        @Expose
        private String completed;

        @SerializedName("notcompleted")
        @Expose
        private String notcompleted;

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getSeen() {
            return seen;
        }

        public void setSeen(String seen) {
            this.seen = seen;
        }

        public String getUnseen() {
            return unseen;
        }

        public void setUnseen(String unseen) {
            this.unseen = unseen;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public String getNotcomplete() {
            return notcomplete;
        }

        public void setNotcomplete(String notcomplete) {
            this.notcomplete = notcomplete;
        }

        public String getCompleted() {
            return completed;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public String getNotcompleted() {
            return notcompleted;
        }

        public void setNotcompleted(String notcompleted) {
            this.notcompleted = notcompleted;
        }

    }

    public static class TodoSummaryInfoDts {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("branch")
        @Expose
        private String branch;
        /**
         * nameenglish and namearabic are separate keys, and neither falls back to the other when
         * missing.
         */
        @SerializedName("nameenglish")
        @Expose
        private String nameenglish;
        /**
         * Maps the snake_case key "user_image" to this camelCase field; a key "userImage" in the
         * JSON would not fill it.
         */
        @SerializedName("user_image")
        @Expose
        private String userImage;
        @SerializedName("namearabic")
        @Expose
        private String namearabic;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        /**
         * statusmessage and the four status-like fields after it are plain Strings passed through
         * as received, with no checks on their values.
         */
        @SerializedName("statusmessage")
        @Expose
        private String statusmessage;
        @SerializedName("viewed")
        @Expose
        private String viewed;
        @SerializedName("todostatus")
        @Expose
        private String todostatus;
        @SerializedName("annstatus")
        @Expose
        private String annstatus;
        @SerializedName("coursestatus")
        @Expose
        private String coursestatus;
        /**
         * Kept apart from id: each is filled from its own key, and nothing here ties one to the
         * other.
         */
        @SerializedName("uniqueid")
        @Expose
        private String uniqueid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNameenglish() {
            return nameenglish;
        }

        public void setNameenglish(String nameenglish) {
            this.nameenglish = nameenglish;
        }

        public String getNamearabic() {
            return namearabic;
        }

        public void setNamearabic(String namearabic) {
            this.namearabic = namearabic;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStatusmessage() {
            return statusmessage;
        }

        public void setStatusmessage(String statusmessage) {
            this.statusmessage = statusmessage;
        }

        public String getViewed() {
            return viewed;
        }

        public void setViewed(String viewed) {
            this.viewed = viewed;
        }

        public String getTodostatus() {
            return todostatus;
        }

        public void setTodostatus(String todostatus) {
            this.todostatus = todostatus;
        }

        public String getAnnstatus() {
            return annstatus;
        }

        public void setAnnstatus(String annstatus) {
            this.annstatus = annstatus;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }

        public String getCoursestatus() {
            return coursestatus;
        }

        public void setCoursestatus(String coursestatus) {
            this.coursestatus = coursestatus;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }


    }

}
