/*
 * Models a forum post list: a status, a searchcount, a Group object and the list of posts. Each
 * post can carry attachments, options and an announcement, each through its own nested type. Posts
 * have setters for liked, likescount, pin, testtaken, viewed and viewscount, so those values can
 * be changed in place after loading while the rest stay read-only. FileArray here implements
 * Serializable and, unlike the file type in the comments result, has no setters.
 */
package weltaTro.res.discuessFourmGroup;

import java.io.Serializable;
import java.util.List;

public class DiscuessFourmPostRes {
    private Group group;
    /**
     * getListing returns the list itself, so removing or reordering posts through it alters this
     * result.
     */
    private List<DiscuessFourmPostDts> Listing;
    private String searchcount;
    private String status;
    public Group getGroup() { return group; }
    public List<DiscuessFourmPostDts> getListing() { return Listing; }
    public String getSearchcount() { return searchcount; }
    public String getStatus() { return status; }

    /**
     * One post entry. All counts are strings; to raise a view count a caller reads "7", parses it
     * to 7, adds one and stores "8" through setViewscount.
     */
    public static class DiscuessFourmPostDts {
        private Announcement announcement;
        private String commentcount;
        private String date;
        private String department;
        private String designationname;
        private String dfgid;
        private String dfpid;
        private String expertcomment;
        private List<FileArray> filesarr;
        private String formtype;
        private String important;
        /**
         * liked and likescount are independent; setLiked does not touch likescount, so a toggle
         * needs both setters to keep them in step.
         */
        private String liked;
        private String likescount;
        private String name;
        /**
         * Returned as stored; a post without options may give null here rather than an empty list,
         * as nothing in the class creates one.
         */
        private List<OptionsRes> options;
        private String photo;
        private String pin;
        private String rawcontent;
        private String splitcontent;
        private String testtaken;
        private String title;
        private String type;
        /**
         * user_id keeps its underscore name, unlike userId in the comment types, so code reading
         * both must use the matching getter.
         */
        private String user_id;
        private String verified;
        private String viewed;
        private String viewscount;
        private String modtype;
        private String usermention;
        private String mentiontype;
        public Announcement getAnnouncement() { return announcement; }
        public String getCommentcount() { return commentcount; }
        public String getDate() { return date; }
        public String getDepartment() { return department; }
        public String getDesignationname() { return designationname; }
        public String getDfgid() { return dfgid; }
        public String getDfpid() { return dfpid; }
        public String getExpertcomment() { return expertcomment; }
        public List<FileArray> getFilesarr() { return filesarr; }
        public String getFormtype() { return formtype; }
        public String getImportant() { return important; }
        public String getLiked() { return liked; }
        public void setLiked(String liked) { this.liked = liked; }
        public String getLikescount() { return likescount; }
        public void setLikescount(String likescount) { this.likescount = likescount; }
        public String getName() { return name; }
        public List<OptionsRes> getOptions() { return options; }
        public String getPhoto() { return photo; }
        public String getPin() { return pin; }
        public void setPin(String pin) { this.pin = pin; }
        public String getRawcontent() { return rawcontent; }
        public String getSplitcontent() { return splitcontent; }
        public String getTesttaken() { return testtaken; }
        public void setTesttaken(String testtaken) { this.testtaken = testtaken; }
        public String getTitle() { return title; }
        public String getType() { return type; }
        public String getUser_id() { return user_id; }
        public String getVerified() { return verified; }
        public String getViewed() { return viewed; }
        public void setViewed(String viewed) { this.viewed = viewed; }
        public String getViewscount() { return viewscount; }
        public void setViewscount(String viewscount) { this.viewscount = viewscount; }
        public String getModtype() { return modtype; }
        public String getUsermention() { return usermention; }
        public String getMentiontype() { return mentiontype; }
    }

    /**
     * Serializable lets these entries go through Java object serialization; every field is a
     * String, which is itself serializable.
     */
    public static class FileArray implements Serializable {
        private String file;
        private String filename;
        private String id;
        private String size;
        private String format;
        private String type;
        private String thumbnailpath;
        public String getFile() { return file; }
        public String getFilename() { return filename; }
        public String getId() { return id; }
        public String getSize() { return size; }
        public String getFormat() { return format; }
        public String getType() { return type; }
        public String getThumbnailpath() { return thumbnailpath; }
    }

    /**
     * Option entry with an id; selected is the only field a caller can change, through
     * setSelected.
     */
    public static class OptionsRes {
        private String options;
        private String selected;
        private String id;
        public String getOptions() { return options; }
        public String getSelected() { return selected; }
        public void setSelected(String selected) { this.selected = selected; }
        public String getId() { return id; }
    }

    /**
     * Announcement attached to a post, read-only.
     */
    public static class Announcement {
        private String id;
        private String title;
        private String category;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getCategory() { return category; }
    }

    /**
     * Holds discussionnotification and isexpert strings, read through getters.
     */
    public static class Group {
        private String discussionnotification;
        private String isexpert;
        public String getDiscussionnotification() { return discussionnotification; }
        public String getIsexpert() { return isexpert; }
    }
}
