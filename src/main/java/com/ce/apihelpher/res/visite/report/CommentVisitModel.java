/*
 * Describes a comment list nested three levels deep: status, then Listing, then DataCommands,
 * whose comments list holds Commands entries with name, job title, text, date, reply count, photo,
 * attached files and a read flag. All scalars are strings read through getters.
 */
package com.ce.apihelpher.res.visite.report;

import java.util.List;

public class CommentVisitModel {
    private String status;
    private Listing Listing;
    public String getStatus() { return status; }
    public Listing getListing() { return Listing; }

    public static class Listing {
        private DataCommands dataCommands;
        public DataCommands getDataCommands() { return dataCommands; }
    }

    public static class DataCommands {
        private List<Commands> comments;
        public List<Commands> getComments() { return comments; }
    }

    public static class Commands {
        private String vruc_id;
        private String name;
        private String jobtitle;
        private String comment;
        private String date;
        private String replycount;
        private String photo;
        /**
         * Attached files as Imgarr entries holding only a file string; ReplyVisitModel reuses this
         * type for its attachments.
         */
        private List<Imgarr> filesarr;
        private String is_read;
        public String getVruc_id() { return vruc_id; }
        public String getName() { return name; }
        public String getJobtitle() { return jobtitle; }
        public String getComment() { return comment; }
        public String getDate() { return date; }
        public String getReplycount() { return replycount; }
        /**
         * The only setter in the file; it stores the count string as given, with no numeric check.
         */
        public void setReplycount(String replycount) { this.replycount = replycount; }
        public String getPhoto() { return photo; }
        public List<Imgarr> getFilesarr() { return filesarr; }
        public String getIs_read() { return is_read; }
    }

    public static class Imgarr {
        private String file;
        public String getFile() { return file; }
    }
}
