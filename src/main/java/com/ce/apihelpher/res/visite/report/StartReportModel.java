/*
 * Describes a report: status, message, one Listing with header fields such as name, department,
 * summary and percentage plus a data list of Datum sections, and top-level options and color
 * options. Each Datum carries ids, title, description, Subarr question entries, images, and
 * comment and reply counters with read flags. Setters exist only on the fields a caller can change
 * in place: summary, savetype and language on Listing; description, images and both counters on
 * Datum; answer, sltkey and colorcode on Subarr.
 */
package com.ce.apihelpher.res.visite.report;

import java.util.List;

public class StartReportModel {
    private String status;
    private String Message;
    private Listing Listing;
    /**
     * Report-wide option strings, kept apart from the per-question options on each Subarr.
     */
    private List<String> options;
    /**
     * ColorOption declares no fields, so each entry carries nothing beyond its place in the list.
     */
    private List<ColorOption> coloroptions;
    public String getStatus() { return status; }
    public String getMessage() { return Message; }
    public Listing getListing() { return Listing; }
    public List<String> getOptions() { return options; }
    public List<ColorOption> getColoroptions() { return coloroptions; }

    public static class Listing {
        private String name;
        private String department;
        private String summary;
        private String createdat;
        /**
         * Stored as a String like every scalar here; the class does no arithmetic or range check
         * on it.
         */
        private String percentage;
        private String photo;
        private List<Datum> data;
        private String savetype;
        private String language;
        public String getName() { return name; }
        public String getDepartment() { return department; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        public String getCreatedat() { return createdat; }
        public String getPercentage() { return percentage; }
        public String getPhoto() { return photo; }
        public List<Datum> getData() { return data; }
        public String getSavetype() { return savetype; }
        public void setSavetype(String savetype) { this.savetype = savetype; }
        public String getLanguage() { return language; }
        public void setLanguage(String language) { this.language = language; }
    }

    public static class Datum {
        private String vrh_id;
        private String vrc_id;
        private String title;
        private String percentage;
        private String description;
        private List<Subarr> subarr;
        private List<Imgarr> images;
        private String commentscount;
        private String replycount;
        private String commentread;
        private String replyread;
        public String getVrh_id() { return vrh_id; }
        public String getVrc_id() { return vrc_id; }
        public String getTitle() { return title; }
        public String getPercentage() { return percentage; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public List<Subarr> getSubarr() { return subarr; }
        public List<Imgarr> getImages() { return images; }
        /**
         * Replaces the whole list reference; the list passed in is stored, not merged with the old
         * one.
         */
        public void setImages(List<Imgarr> images) { this.images = images; }
        public String getCommentscount() { return commentscount; }
        public void setCommentscount(String commentscount) { this.commentscount = commentscount; }
        public String getReplycount() { return replycount; }
        public void setReplycount(String replycount) { this.replycount = replycount; }
        public String getCommentread() { return commentread; }
        public String getReplyread() { return replyread; }
    }

    public static class Subarr {
        private String question;
        private String answer;
        private String sltkey;
        private String colorcode;
        /**
         * Choices for this question; setAnswer stores any string and does not check it against
         * them.
         */
        private List<String> options;
        public String getQuestion() { return question; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getSltkey() { return sltkey; }
        public void setSltkey(String sltkey) { this.sltkey = sltkey; }
        public String getColorcode() { return colorcode; }
        public void setColorcode(String colorcode) { this.colorcode = colorcode; }
        public List<String> getOptions() { return options; }
    }

    /**
     * Carries an id besides the file string, unlike CommentVisitModel.Imgarr; SaveImgModule
     * returns lists of this type.
     */
    public static class Imgarr {
        private String id;
        private String file;
        public String getId() { return id; }
        public String getFile() { return file; }
    }

    public static class ColorOption {
    }
}
