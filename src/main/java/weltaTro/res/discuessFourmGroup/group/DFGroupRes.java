/*
 * Holds a parsed JSON reply with three separate arrays, "customizeListing", "productListing" and
 * "defaultListing", all mapped to the same element type DFGroupDts. It also carries a status, two
 * messages, a limit and three counts. Gson fills each field from its exact key, and a list whose
 * key is absent stays null regardless of the others. Each element carries an item's identity,
 * counts and a set of per-item setting strings, all as text. Nothing is computed or checked here,
 * so callers parse numbers and handle nulls.
 */
package weltaTro.res.discuessFourmGroup.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DFGroupRes {

    @SerializedName("customizeListing")
    @Expose
    private List<DFGroupDts> customizeListing = null;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Shares the DFGroupDts type with the other two lists. An element read from any of them has
     * the same getters, so the caller must keep track of which list it came from.
     */
    @SerializedName("productListing")
    @Expose
    private List<DFGroupDts> productListing = null;

    /**
     * This and the other two counts are Strings: the caller must parse "3" to get 3, and a missing
     * key leaves the field null.
     */
    @SerializedName("importantcount")
    @Expose
    private String importantcount;

    @SerializedName("limit")
    @Expose
    private String limit;

    /**
     * Matched case-sensitively to "Message", while "status" is lowercase, so the server's key
     * casing must match these annotations exactly.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;

    @SerializedName("expertcount")
    @Expose
    private String expertcount;

    /**
     * Independent of the other lists: a reply with only "defaultListing" leaves customizeListing
     * and productListing null, so check each list before iterating.
     */
    @SerializedName("defaultListing")
    @Expose
    private List<DFGroupDts> defaultListing = null;

    @SerializedName("pincount")
    @Expose
    private String pincount;


    /**
     * Returns the stored reference itself, not a copy, so adding to or clearing the returned list
     * changes this response object.
     */
    public List<DFGroupDts> getCustomizeListing() {
        return customizeListing;
    }

    public void setCustomizeListing(List<DFGroupDts> customizeListing) {
        this.customizeListing = customizeListing;
    }

    public List<DFGroupDts> getDefaultListing() {
        return defaultListing;
    }

    public void setDefaultListing(List<DFGroupDts> defaultListing) {
        this.defaultListing = defaultListing;
    }

    public List<DFGroupDts> getProductListing() {
        return productListing;
    }

    public void setProductListing(List<DFGroupDts> productListing) {
        this.productListing = productListing;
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

    public String getExpertcount() {
        return expertcount;
    }

    public void setExpertcount(String expertcount) {
        this.expertcount = expertcount;
    }

    public String getImportantcount() {
        return importantcount;
    }

    public void setImportantcount(String importantcount) {
        this.importantcount = importantcount;
    }

    public String getPincount() {
        return pincount;
    }

    public void setPincount(String pincount) {
        this.pincount = pincount;
    }


    /**
     * This is a non-static inner class, so outside code must create it through an enclosing
     * DFGroupRes, as in res.new DFGroupDts().
     */
    public class DFGroupDts {

        @SerializedName("dfgid")
        @Expose
        private String dfgid;

        @SerializedName("title")
        @Expose
        private String title;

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

        /**
         * Held as text with no format enforced here; parsing it is left to the caller.
         */
        @SerializedName("date")
        @Expose
        private String date;

        /**
         * A raw String despite its name; any structure inside it is not parsed by this class.
         */
        @SerializedName("membersarr")
        @Expose
        private String membersarr;

        /**
         * This field, the eight post, comment and reply fields after it, and notification are
         * separate String keys. Each is filled only from its own exact key, and no defaults are
         * applied.
         */
        @SerializedName("postexpert")
        @Expose
        private String postexpert;

        @SerializedName("postmember")
        @Expose
        private String postmember;

        @SerializedName("postsound")
        @Expose
        private String postsound;

        @SerializedName("commentexpert")
        @Expose
        private String commentexpert;

        @SerializedName("commentmember")
        @Expose
        private String commentmember;

        @SerializedName("commentsound")
        @Expose
        private String commentsound;

        @SerializedName("replyexpert")
        @Expose
        private String replyexpert;

        @SerializedName("replymember")
        @Expose
        private String replymember;

        @SerializedName("replysound")
        @Expose
        private String replysound;

        @SerializedName("notification")
        @Expose
        private String notification;

        /**
         * Held as text, so comparing two values as Strings puts "10" before "9"; parse them first
         * if numeric order matters.
         */
        @SerializedName("pos")
        @Expose
        private String pos;

        /**
         * A String rather than a boolean. Comparing with a constant on the left, as in
         * CONST.equals(getIsexpert()), avoids a NullPointerException when the key was absent.
         */
        @SerializedName("isexpert")
        @Expose
        private String isexpert;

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMembersarr() {
            return membersarr;
        }

        public void setMembersarr(String membersarr) {
            this.membersarr = membersarr;
        }

        public String getPostexpert() {
            return postexpert;
        }

        public void setPostexpert(String postexpert) {
            this.postexpert = postexpert;
        }

        public String getPostmember() {
            return postmember;
        }

        public void setPostmember(String postmember) {
            this.postmember = postmember;
        }

        public String getPostsound() {
            return postsound;
        }

        public void setPostsound(String postsound) {
            this.postsound = postsound;
        }

        public String getCommentexpert() {
            return commentexpert;
        }

        public void setCommentexpert(String commentexpert) {
            this.commentexpert = commentexpert;
        }

        public String getCommentmember() {
            return commentmember;
        }

        public void setCommentmember(String commentmember) {
            this.commentmember = commentmember;
        }

        public String getCommentsound() {
            return commentsound;
        }

        public void setCommentsound(String commentsound) {
            this.commentsound = commentsound;
        }

        public String getReplyexpert() {
            return replyexpert;
        }

        public void setReplyexpert(String replyexpert) {
            this.replyexpert = replyexpert;
        }

        public String getReplymember() {
            return replymember;
        }

        public void setReplymember(String replymember) {
            this.replymember = replymember;
        }

        public String getReplysound() {
            return replysound;
        }

        public void setReplysound(String replysound) {
            this.replysound = replysound;
        }

        public String getNotification() {
            return notification;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getIsexpert() {
            return isexpert;
        }

        public void setIsexpert(String isexpert) {
            this.isexpert = isexpert;
        }

    }

}
