/*
 * Describes replies: status and a list of Listing entries, each wrapping Comments whose reply list
 * holds onReply items with name, job title, reply text, date, photo and attached files.
 */
package com.ce.apihelpher.res.visite.report;

import java.util.List;

public class ReplyVisitModel {
    private String status;
    /**
     * A list here, whereas CommentVisitModel holds a single Listing object.
     */
    private List<Listing> Listing;
    public String getStatus() { return status; }
    public List<Listing> getListing() { return Listing; }

    public static class Listing {
        private Comments comments;
        public Comments getComments() { return comments; }
    }

    public static class Comments {
        private List<onReply> reply;
        public List<onReply> getReply() { return reply; }
    }

    public static class onReply {
        private String name;
        private String jobtitle;
        private String reply;
        private String date;
        private String photo;
        /**
         * Shares CommentVisitModel.Imgarr, so reply and comment attachments have the same single
         * file field.
         */
        private List<CommentVisitModel.Imgarr> filesarr;
        public String getName() { return name; }
        public String getJobtitle() { return jobtitle; }
        public String getReply() { return reply; }
        public String getDate() { return date; }
        public String getPhoto() { return photo; }
        public List<CommentVisitModel.Imgarr> getFilesarr() { return filesarr; }
    }
}
