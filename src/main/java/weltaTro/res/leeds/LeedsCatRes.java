/*
 * Models a list result: status, searchcount, bucketlistcount, enable and teampermission strings, a
 * list of entries and a statusmaster list of id and title pairs. Each entry carries its own color,
 * status and expiry fields plus a history list of HistoryDts items with a similar shape. Every
 * field is read-only through getters, so nothing in these classes changes a value once it is set.
 */
package weltaTro.res.leeds;

import java.util.List;

public class LeedsCatRes {
    private String bucketlistcount;
    private String enable;
    /**
     * Returned as stored, so it is null until set and changes through it alter this result.
     */
    private List<LeedsCatDts> Listing;
    private String searchcount;
    private String status;
    private List<StatusMasterRes> statusmaster;
    private String teampermission;
    public String getBucketlistcount() { return bucketlistcount; }
    public String getEnable() { return enable; }
    public List<LeedsCatDts> getListing() { return Listing; }
    public String getSearchcount() { return searchcount; }
    public String getStatus() { return status; }
    public List<StatusMasterRes> getStatusmaster() { return statusmaster; }
    public String getTeampermission() { return teampermission; }

    /**
     * One history item; it repeats the entry's bgcolor, textcolor, status and expirydate fields
     * and adds description.
     */
    public static class HistoryDts {
        private String bgcolor;
        private String date;
        private String description;
        private String expirydate;
        private String name;
        private String status;
        private String textcolor;
        private String id;
        public String getBgcolor() { return bgcolor; }
        public String getDate() { return date; }
        public String getDescription() { return description; }
        public String getExpirydate() { return expirydate; }
        public String getName() { return name; }
        public String getStatus() { return status; }
        public String getTextcolor() { return textcolor; }
        public String getId() { return id; }
    }

    public static class LeedsCatDts {
        private String bgcolor;
        private String category;
        private String date;
        private String expirydate;
        private String id;
        private String image;
        private String mobile;
        private String name;
        private String status;
        private String textcolor;
        private String title;
        /**
         * unseencount is a string, so "10" must be parsed before comparing with "9", as text order
         * puts "10" first.
         */
        private String unseencount;
        private List<HistoryDts> history;
        public String getBgcolor() { return bgcolor; }
        public String getCategory() { return category; }
        public String getDate() { return date; }
        public String getExpirydate() { return expirydate; }
        public String getId() { return id; }
        public String getImage() { return image; }
        public String getMobile() { return mobile; }
        public String getName() { return name; }
        public String getStatus() { return status; }
        public String getTextcolor() { return textcolor; }
        public String getTitle() { return title; }
        public String getUnseencount() { return unseencount; }
        public List<HistoryDts> getHistory() { return history; }
    }

    /**
     * statusmaster item pairing an id with a title string.
     */
    public static class StatusMasterRes {
        private String id;
        private String title;
        public String getId() { return id; }
        public String getTitle() { return title; }
    }
}
