/*
 * Models a forum comments result: a status, Message and Messagearabic strings, a keypos string, a
 * post and the list of comments on it. Each comment can carry attached files and nested
 * subcomments. The post can carry files, options and an announcement. Comment and Post both use
 * the FileArray type. Comment has a setter for every field except department and designationname,
 * so an entry can be edited in place, while Post, OptionsRes and Announcement have getters only.
 */
package weltaTro.res.discuessFourmGroup;

import java.util.List;

public class DisForumCommentsRes {
    private String keypos;
    /**
     * getListing hands back this exact list, not a copy, so adding or removing comments through it
     * changes this result; it is null until something sets it.
     */
    private List<Comment> Listing;
    private String Message;
    private String Messagearabic;
    private Post post;
    private String status;
    public String getKeypos() { return keypos; }
    public List<Comment> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getMessagearabic() { return Messagearabic; }
    public Post getPost() { return post; }
    public String getStatus() { return status; }

    /**
     * One comment entry. Every value, including counts such as likes, is a string, so a caller
     * doing arithmetic must parse it first, e.g. "4" to 4 before adding one.
     */
    public static class Comment {
        private String author;
        private String best;
        private String date;
        private String department;
        private String designationname;
        private String dfcComment;
        /**
         * Holds attachments of the FileArray type; setFilesarr replaces the whole list reference
         * rather than merging entries.
         */
        private List<FileArray> filesarr;
        private String id;
        /**
         * liked and likes are separate fields; setting one through its setter leaves the other
         * unchanged, so both must be updated for them to agree.
         */
        private String liked;
        private String likes;
        private String mentiontype;
        private String name;
        private String photo;
        private String rawcontent;
        private String splitcontent;
        /**
         * Nested replies use the smaller Subcomment type, which keeps only verified, dfcComment,
         * name and photo.
         */
        private List<Subcomment> subcomments;
        private String usermention;
        private String verified;
        private String userId;
        public String getAuthor() { return author; }
        public void setAuthor(String author) { this.author = author; }
        public String getBest() { return best; }
        public void setBest(String best) { this.best = best; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getDepartment() { return department; }
        public String getDesignationname() { return designationname; }
        public String getDfcComment() { return dfcComment; }
        public void setDfcComment(String dfcComment) { this.dfcComment = dfcComment; }
        public List<FileArray> getFilesarr() { return filesarr; }
        public void setFilesarr(List<FileArray> filesarr) { this.filesarr = filesarr; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getLiked() { return liked; }
        public void setLiked(String liked) { this.liked = liked; }
        public String getLikes() { return likes; }
        public void setLikes(String likes) { this.likes = likes; }
        public String getMentiontype() { return mentiontype; }
        public void setMentiontype(String mentiontype) { this.mentiontype = mentiontype; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhoto() { return photo; }
        public void setPhoto(String photo) { this.photo = photo; }
        public String getRawcontent() { return rawcontent; }
        public void setRawcontent(String rawcontent) { this.rawcontent = rawcontent; }
        public String getSplitcontent() { return splitcontent; }
        public void setSplitcontent(String splitcontent) { this.splitcontent = splitcontent; }
        public List<Subcomment> getSubcomments() { return subcomments; }
        public void setSubcomments(List<Subcomment> subcomments) { this.subcomments = subcomments; }
        public String getUsermention() { return usermention; }
        public void setUsermention(String usermention) { this.usermention = usermention; }
        public String getVerified() { return verified; }
        public void setVerified(String verified) { this.verified = verified; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
    }

    /**
     * Attachment entry used by both Comment and Post; size is a string like every other field and
     * nothing here checks that it is numeric.
     */
    public static class FileArray {
        private String file;
        private String filename;
        private String id;
        private String size;
        private String type;
        private String format;
        private String thumbnailpath;
        public String getFile() { return file; }
        public void setFile(String file) { this.file = file; }
        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getSize() { return size; }
        public void setSize(String size) { this.size = size; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getFormat() { return format; }
        public void setFormat(String format) { this.format = format; }
        public String getThumbnailpath() { return thumbnailpath; }
        public void setThumbnailpath(String thumbnailpath) { this.thumbnailpath = thumbnailpath; }
    }

    /**
     * A single option entry with options and selected strings, both read-only here.
     */
    public static class OptionsRes {
        private String options;
        private String selected;
        public String getOptions() { return options; }
        public String getSelected() { return selected; }
    }

    /**
     * The post the comments belong to; all its fields are read-only through this class. Counts
     * such as commentcount, likescount and viewscount are strings, so "10" must be parsed before
     * comparing numerically, since string order puts "10" before "9".
     */
    public static class Post {
        private Announcement announcement;
        private String commentcount;
        private String date;
        private String department;
        private String designationname;
        private String dfpid;
        private List<FileArray> filesarr;
        private String formtype;
        private String groupname;
        private String important;
        private String liked;
        private String likescount;
        private String modtype;
        private String name;
        /**
         * options holds OptionsRes entries and is returned as stored, so it is null until
         * something sets it.
         */
        private List<OptionsRes> options;
        private String photo;
        private String pin;
        private String title;
        private String verified;
        private String viewscount;
        public Announcement getAnnouncement() { return announcement; }
        public String getCommentcount() { return commentcount; }
        public String getDate() { return date; }
        public String getDepartment() { return department; }
        public String getDesignationname() { return designationname; }
        public String getDfpid() { return dfpid; }
        /**
         * Returns the post's own attachment list, separate from each comment's filesarr.
         */
        public List<FileArray> getFilesarr() { return filesarr; }
        public String getFormtype() { return formtype; }
        public String getGroupname() { return groupname; }
        public String getImportant() { return important; }
        public String getLiked() { return liked; }
        public String getLikescount() { return likescount; }
        public String getModtype() { return modtype; }
        public String getName() { return name; }
        public List<OptionsRes> getOptions() { return options; }
        public String getPhoto() { return photo; }
        public String getPin() { return pin; }
        public String getTitle() { return title; }
        public String getVerified() { return verified; }
        public String getViewscount() { return viewscount; }
    }

    /**
     * Reduced reply form whose name, photo and dfcComment can be read through getters.
     */
    public static class Subcomment {
        private String verified;
        private String dfcComment;
        private String name;
        private String photo;
        public void setVerified(String verified) { this.verified = verified; }
        public String getDfcComment() { return dfcComment; }
        public String getName() { return name; }
        public String getPhoto() { return photo; }
    }

    /**
     * Announcement linked to a post, holding id, title and category strings.
     */
    public static class Announcement {
        private String id;
        private String title;
        private String category;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getCategory() { return category; }
    }
}
