/*
 * Holds a notifications reply: status, Message and a Listing of items, each with a title, message,
 * expiry date and type. A field the reply lacks stays null, so Listing needs a null check before
 * iterating.
 */
package com.ce.apihelpher.res;

import java.util.List;

public class NotificationRes {
    private List<Listing> Listing;
    private String Message;
    private String status;
    public List<Listing> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    public static class Listing {
        private String title;
        private String message;
        private String expirydate;
        private String type;
        public String getTitle() { return title; }
        public String getMessage() { return message; }
        public String getExpirydate() { return expirydate; }
        public String getType() { return type; }
    }
}
