/*
 * Listing here is a single nested object of type Listing, not a list as in the other responses. It
 * carries course details and a filearr of FileArrRes entries. Each entry has file, filetype,
 * title, cdId and an isread string.
 */
package weltaTro.res.course;

import java.util.List;

public class CourseDtsRes {
    /**
     * The field and its type share the name Listing. In the type position the name resolves to the
     * nested class, and in the getter body it resolves to this field.
     */
    private Listing Listing;
    private String status;
    public Listing getListing() { return Listing; }
    public String getStatus() { return status; }

    public static class Listing {
        private String id;
        private String title;
        private String description;
        private String category;
        private String subcategory;
        private String createdat;
        private String updatedat;
        private List<FileArrRes> filearr;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getCategory() { return category; }
        public String getSubcategory() { return subcategory; }
        public String getCreatedat() { return createdat; }
        public String getUpdatedat() { return updatedat; }
        public List<FileArrRes> getFilearr() { return filearr; }
    }

    public static class FileArrRes {
        private String filetype;
        /**
         * isread is text, not a boolean, so callers compare its value.
         */
        private String isread;
        private String title;
        private String cdId;
        private String file;
        public String getFiletype() { return filetype; }
        public String getIsread() { return isread; }
        public String getTitle() { return title; }
        public String getCdId() { return cdId; }
        public String getFile() { return file; }
    }
}
