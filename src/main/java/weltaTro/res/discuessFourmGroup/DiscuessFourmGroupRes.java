/*
 * Holds a parsed JSON reply made of a status, two message strings, a limit and a "Listing" array
 * whose elements become DiscuessFourmGroupDts objects. Gson fills each field from its exact key.
 * Every value, counts included, stays a String, so callers convert it and check for null
 * themselves. Nothing is computed or validated here, and no call order is needed beyond reading
 * after parsing.
 */
package weltaTro.res.discuessFourmGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscuessFourmGroupRes {

    /**
     * Keys are matched exactly, so "Message" with a capital M fills this field, while a payload
     * key "message" leaves it null.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Stays null, not empty, when the reply has no "Listing" key. The setter stores the given list
     * reference and the getter hands it back unchanged, so edits made through either are seen by
     * every holder.
     */
    @SerializedName("Listing")
    @Expose
    private List<DiscuessFourmGroupDts> listing = null;

    /**
     * Kept as text, so a caller needing a number must parse it: Integer.parseInt("20") gives 20,
     * while null or "" throws NumberFormatException.
     */
    @SerializedName("limit")
    @Expose
    private String limit;

    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;

    public List<DiscuessFourmGroupDts> getListing() {
        return listing;
    }

    public void setListing(List<DiscuessFourmGroupDts> listing) {
        this.listing = listing;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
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

    /**
     * This is an inner, non-static class, so outside code can only construct it through an
     * enclosing instance, as in res.new DiscuessFourmGroupDts().
     */
    public class DiscuessFourmGroupDts {

        @SerializedName("dfgid")
        @Expose
        private String dfgid;

        @SerializedName("title")
        @Expose
        private String title;

        /**
         * Numeric-looking values such as this count arrive as Strings and are never parsed here.
         */
        @SerializedName("memberscount")
        @Expose
        private String memberscount;

        @SerializedName("groupicon")
        @Expose
        private String groupicon;

        @SerializedName("postcount")
        @Expose
        private String postcount;

        @SerializedName("image")
        @Expose
        private String image;

        @SerializedName("membersarr")
        @Expose
        private String membersarr;

        @SerializedName("date")
        @Expose
        private String date;

        public String getDfgid() {
            return dfgid;
        }

        public void setDfgid(String dfgid) {
            this.dfgid = dfgid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMemberscount() {
            return memberscount;
        }

        public void setMemberscount(String memberscount) {
            this.memberscount = memberscount;
        }

        public String getGroupicon() {
            return groupicon;
        }

        public void setGroupicon(String groupicon) {
            this.groupicon = groupicon;
        }

        public String getPostcount() {
            return postcount;
        }

        public void setPostcount(String postcount) {
            this.postcount = postcount;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMembersarr() {
            return membersarr;
        }

        public void setMembersarr(String membersarr) {
            this.membersarr = membersarr;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


    }


}
