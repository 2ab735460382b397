/*
 * Models a member-list response. Gson fills listing from the "Listing" array and the other fields
 * from top-level keys, most of them capitalized as in "Total" and "Message", so the serialized
 * names, not the field names, must match the JSON. Message text comes in two fields, message and
 * messagearabic, next to a status string. The post, comment and reply keys are each split into
 * expert, member and sound fields and are kept as raw strings with no parsing here.
 */
package weltaTro.res.todo.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupMemRes {
    /**
     * listing starts as null and stays null when the response has no "Listing" key, so callers
     * should check it before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("Listing")
    @Expose
    private List<GroupMemDts> listing = null;
    /**
     * total is a String, so a count such as "12" must be parsed before any arithmetic.
     */
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Messagearabic")
    @Expose
    private String messagearabic;
    @SerializedName("status")
    @Expose
    private String status;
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

    public List<GroupMemDts> getListing() {
        return listing;
    }

    public void setListing(List<GroupMemDts> listing) {
        this.listing = listing;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    /**
     * These fields are declared after the accessors that use them, which Java allows; Gson reads
     * their annotations wherever the field sits in the class.
     */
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

}
