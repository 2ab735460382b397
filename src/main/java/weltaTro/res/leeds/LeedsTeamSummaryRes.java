/*
 * Holds a response made of a status, a message and a list of entries, each entry a flat set of
 * text fields read through getters. Nothing in these classes assigns the fields, so every getter
 * returns null until something outside fills them.
 */
package weltaTro.res.leeds;

import java.util.List;

public class LeedsTeamSummaryRes {
    private List<LeedsTeamSummaryDts> Listing;
    private String Message;
    private String status;
    public List<LeedsTeamSummaryDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    /**
     * One entry of the list. Every field, dates and colours included, is kept as a String, so any
     * parsing or colour conversion is up to the caller.
     */
    public static class LeedsTeamSummaryDts {
        private String bgcolor;
        private String category;
        private String date;
        private String description;
        private String expirydate;
        private String mobile;
        private String name;
        private String status;
        private String takenby;
        private String textcolor;
        private String id;
        public String getBgcolor() { return bgcolor; }
        public String getCategory() { return category; }
        public String getDate() { return date; }
        public String getDescription() { return description; }
        public String getExpirydate() { return expirydate; }
        public String getMobile() { return mobile; }
        public String getName() { return name; }
        public String getStatus() { return status; }
        public String getTakenby() { return takenby; }
        public String getTextcolor() { return textcolor; }
        public String getId() { return id; }
    }
}
