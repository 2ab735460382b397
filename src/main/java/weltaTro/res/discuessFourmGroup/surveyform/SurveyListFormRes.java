/*
 * Holds a status and a list of entries, each with enddate, status, title, description and id
 * strings that are read-only.
 */
package weltaTro.res.discuessFourmGroup.surveyform;

import java.util.List;

public class SurveyListFormRes {
    private List<ServeryListFormDts> Listing;
    private String status;
    public List<ServeryListFormDts> getListing() { return Listing; }
    public String getStatus() { return status; }

    public static class ServeryListFormDts {
        private String enddate;
        /**
         * This status belongs to one entry and is separate from the outer status of the whole
         * result.
         */
        private String status;
        private String title;
        private String description;
        private String id;
        public String getEnddate() { return enddate; }
        public String getStatus() { return status; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getId() { return id; }
    }
}
