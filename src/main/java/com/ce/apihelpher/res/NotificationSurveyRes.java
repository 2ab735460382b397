/*
 * Holds a surveys reply in the same shape as NotificationRes: status, Message and a Listing. Each
 * item adds an id, an end date and its own status, so a survey can be identified and its state
 * read entry by entry.
 */
package com.ce.apihelpher.res;

import java.util.List;

public class NotificationSurveyRes {
    private List<Listing> Listing;
    private String Message;
    private String status;
    public List<Listing> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    public static class Listing {
        private String id;
        private String title;
        private String description;
        private String enddate;
        private String type;
        private String status;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getEnddate() { return enddate; }
        public String getType() { return type; }
        public String getStatus() { return status; }
    }
}
