/*
 * Holds a course list result: a status string, a searchcount string and a list of course entries.
 * Each entry is a nested object of string fields read through getters. Only favid has a setter, so
 * nothing in these classes assigns any other field, and each one stays null until something other
 * than these methods sets it.
 */
package weltaTro.res.course;

import java.util.List;

public class CoursesListRes {
    /**
     * getListing returns this very list, not a copy, so edits through it change this result.
     */
    private List<CoursesListDtsRes> Listing;
    private String searchcount;
    private String status;
    public List<CoursesListDtsRes> getListing() { return Listing; }
    public String getSearchcount() { return searchcount; }
    public String getStatus() { return status; }

    public static class CoursesListDtsRes {
        private String category;
        private String createdat;
        private String description;
        private String favid;
        private String image;
        private String percentage;
        private String subcategory;
        private String title;
        private String updatedat;
        private String id;
        public String getCategory() { return category; }
        public String getCreatedat() { return createdat; }
        public String getDescription() { return description; }
        public String getFavid() { return favid; }
        public void setFavid(String favid) { this.favid = favid; }
        public String getImage() { return image; }
        public String getPercentage() { return percentage; }
        public String getSubcategory() { return subcategory; }
        public String getTitle() { return title; }
        public String getUpdatedat() { return updatedat; }
        public String getId() { return id; }
    }
}
