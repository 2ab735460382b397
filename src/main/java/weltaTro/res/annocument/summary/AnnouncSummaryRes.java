/*
 * Wraps a Listing of per-announcement summary rows with Message and status. All values are strings
 * read through getters.
 */
package weltaTro.res.annocument.summary;

import java.util.List;

public class AnnouncSummaryRes {
    private List<AnnouncSummaryDts> Listing;
    private String Message;
    private String status;
    public List<AnnouncSummaryDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    /**
     * Holds two near-identical pairs as separate fields: complete and completed, and notcomplete
     * and notcompleted. Each getter reads only its own field, so callers must pick the one that
     * was actually filled. completedpercentage is text, so any number taken from it needs parsing.
     */
    public static class AnnouncSummaryDts {
        private String all;
        private String complete;
        private String completed;
        private String completedpercentage;
        private String createdat;
        private String date;
        private String notcomplete;
        private String notcompleted;
        private String seen;
        private String title;
        private String unseen;
        private String id;
        public String getAll() { return all; }
        public String getComplete() { return complete; }
        public String getCompleted() { return completed; }
        public String getCompletedpercentage() { return completedpercentage; }
        public String getCreatedat() { return createdat; }
        public String getDate() { return date; }
        public String getNotcomplete() { return notcomplete; }
        public String getNotcompleted() { return notcompleted; }
        public String getSeen() { return seen; }
        public String getTitle() { return title; }
        public String getUnseen() { return unseen; }
        public String getId() { return id; }
    }
}
