/*
 * Wraps a list of PopupDts items under the capitalized Listing field, plus a status. Each item
 * holds date, heading, title, shortcontent and the full content as strings.
 */
package weltaTro.res;

import java.util.List;

public class PopupRes {
    private List<PopupDts> Listing;
    private String status;
    public List<PopupDts> getListing() { return Listing; }
    public String getStatus() { return status; }

    public static class PopupDts {
        private String date;
        private String shortcontent;
        private String title;
        private String content;
        private String heading;
        public String getDate() { return date; }
        public String getShortcontent() { return shortcontent; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getHeading() { return heading; }
    }
}
