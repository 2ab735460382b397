/*
 * Read-only shape of a response: a status string and a list of Listing entries, each entry
 * carrying its own list of FileArray attachments. No class here has setters or constructors with
 * arguments, so fields are only filled by code that writes the private fields directly and
 * otherwise stay null. Every scalar value, counts and flags included, is a String.
 */
package drasaRex.pojo;

import java.util.List;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;

public class MensionListRes {
    /**
     * The field is named Listing like the nested type; Java keeps type names and variable names
     * apart, so List<Listing> still refers to the nested class.
     */
    private List<Listing> Listing;
    /**
     * status is text, not a boolean, so checks on it compare strings.
     */
    private String status;
    public List<Listing> getListing() { return Listing; }
    public String getStatus() { return status; }

    public static class FileArray {
        private String file;
        private String filename;
        private String type;
        private String id;
        private String format;
        private String size;
        private String thumbnailpath;
        public String getFile() { return file; }
        public String getFilename() { return filename; }
        public String getType() { return type; }
        public String getId() { return id; }
        public String getFormat() { return format; }
        public String getSize() { return size; }
        public String getThumbnailpath() { return thumbnailpath; }
    }

    public static class Listing {
        /**
         * announcement reuses the Announcement type nested in DiscuessFourmPostRes rather than a
         * type of its own.
         */
        private DiscuessFourmPostRes.Announcement announcement;
        private String commentcount;
        private String date;
        private String department;
        private String detailtype;
        private String dfcComment;
        private String expertcomment;
        /**
         * Null unless filled, so callers must tell a missing list apart from an empty one before
         * iterating.
         */
        private List<FileArray> filesarr;
        private String groupname;
        private String important;
        private String liked;
        /**
         * likescount, commentcount and viewscount are strings, so a count such as "12" must be
         * parsed before any arithmetic.
         */
        private String likescount;
        private String name;
        private String photo;
        private String pin;
        private String title;
        private String verified;
        private String viewed;
        private String viewscount;
        private String dfgid;
        private String dfpid;
        private String dfrid;
        private String id;
        public DiscuessFourmPostRes.Announcement getAnnouncement() { return announcement; }
        public String getCommentcount() { return commentcount; }
        public String getDate() { return date; }
        public String getDepartment() { return department; }
        public String getDetailtype() { return detailtype; }
        public String getDfcComment() { return dfcComment; }
        public String getExpertcomment() { return expertcomment; }
        public List<FileArray> getFilesarr() { return filesarr; }
        public String getGroupname() { return groupname; }
        public String getImportant() { return important; }
        public String getLiked() { return liked; }
        public String getLikescount() { return likescount; }
        public String getName() { return name; }
        public String getPhoto() { return photo; }
        public String getPin() { return pin; }
        public String getTitle() { return title; }
        public String getVerified() { return verified; }
        public String getViewed() { return viewed; }
        public String getViewscount() { return viewscount; }
        public String getDfgid() { return dfgid; }
        public String getDfpid() { return dfpid; }
        public String getDfrid() { return dfrid; }
        public String getId() { return id; }
    }
}
