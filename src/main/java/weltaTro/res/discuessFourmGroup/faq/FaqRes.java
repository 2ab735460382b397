/*
 * Holds a status and a list of entries with color, createdat, title, file and id strings, all
 * read-only through getters.
 */
package weltaTro.res.discuessFourmGroup.faq;

import java.util.List;

public class FaqRes {
    private List<FaqDts> Listing;
    private String status;
    /**
     * Returns the stored list itself, null until something sets it.
     */
    public List<FaqDts> getListing() { return Listing; }
    public String getStatus() { return status; }

    public static class FaqDts {
        private String color;
        private String createdat;
        private String title;
        private String file;
        private String id;
        public String getColor() { return color; }
        public String getCreatedat() { return createdat; }
        public String getTitle() { return title; }
        public String getFile() { return file; }
        public String getId() { return id; }
    }
}
