/*
 * Models a reply thread: a parent comment, a post of the comments result's Post type, a status,
 * Message and Messagearabic strings, a keypos string and the list of replies. The parent Comment
 * is read through getters only, while each reply in Listing has setters for most fields so it can
 * be edited in place. Both parent and replies hold attachments of the local Filesarr type, which
 * has the same fields as the comments result's FileArray but is a distinct class.
 */
package weltaTro.res.discuessFourmGroup.reply;

import java.util.List;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;

public class ReplyListRes {
    /**
     * The parent comment; it is a different class from DisForumCommentsRes.Comment, so values move
     * between the two only by copying field by field.
     */
    private Comment comment;
    private String keypos;
    private List<Listing> Listing;
    private String Message;
    private String Messagearabic;
    /**
     * Reuses the Post type from the comments result rather than declaring its own.
     */
    private DisForumCommentsRes.Post post;
    private String status;
    public Comment getComment() { return comment; }
    public String getKeypos() { return keypos; }
    /**
     * Returns the reply list itself; changes through it alter this result.
     */
    public List<Listing> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getMessagearabic() { return Messagearabic; }
    public DisForumCommentsRes.Post getPost() { return post; }
    public String getStatus() { return status; }

    /**
     * Read-only parent comment; likes is a string, so "12" sorts before "9" unless parsed to
     * numbers first.
     */
    public static class Comment {
        private String id;
        private String photo;
        private String name;
        private String department;
        private String date;
        private String dfcComment;
        private String likes;
        private String liked;
        private String author;
        private String verified;
        private String designationname;
        private List<Filesarr> filesarr;
        public String getId() { return id; }
        public String getPhoto() { return photo; }
        public String getName() { return name; }
        public String getDepartment() { return department; }
        public String getDate() { return date; }
        public String getDfcComment() { return dfcComment; }
        public String getLikes() { return likes; }
        public String getLiked() { return liked; }
        public String getAuthor() { return author; }
        public String getVerified() { return verified; }
        public String getDesignationname() { return designationname; }
        public List<Filesarr> getFilesarr() { return filesarr; }
    }

    /**
     * Attachment entry with a getter and setter for each field; since it is a separate class from
     * FileArray, a list of one cannot be assigned to a field typed for the other.
     */
    public static class Filesarr {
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
     * One reply. Compared to the parent Comment it adds best, replyuser, mentiontype, rawcontent,
     * splitcontent, usermention and userId.
     */
    public static class Listing {
        private String author;
        private String best;
        private String date;
        private String department;
        private String designationname;
        private String dfcComment;
        private List<Filesarr> filesarr;
        private String id;
        /**
         * liked and likes change independently; a caller flipping liked must also update likes
         * itself, for example "3" to "4", or the two disagree.
         */
        private String liked;
        private String likes;
        private String name;
        private String photo;
        private String replyuser;
        private String verified;
        private String mentiontype;
        private String rawcontent;
        private String splitcontent;
        private String usermention;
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
        public List<Filesarr> getFilesarr() { return filesarr; }
        /**
         * setFilesarr swaps the whole list reference; entries of the old list are not touched.
         */
        public void setFilesarr(List<Filesarr> filesarr) { this.filesarr = filesarr; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getLiked() { return liked; }
        public void setLiked(String liked) { this.liked = liked; }
        public String getLikes() { return likes; }
        public void setLikes(String likes) { this.likes = likes; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhoto() { return photo; }
        public void setPhoto(String photo) { this.photo = photo; }
        public String getReplyuser() { return replyuser; }
        public String getVerified() { return verified; }
        public void setVerified(String verified) { this.verified = verified; }
        public void setMentiontype(String mentiontype) { this.mentiontype = mentiontype; }
        public void setRawcontent(String rawcontent) { this.rawcontent = rawcontent; }
        public void setSplitcontent(String splitcontent) { this.splitcontent = splitcontent; }
        public void setUsermention(String usermention) { this.usermention = usermention; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
    }
}
