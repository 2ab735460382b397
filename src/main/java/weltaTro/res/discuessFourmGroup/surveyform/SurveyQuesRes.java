/*
 * Models survey questions: a status, a Survey header with title, description and enddate, and a
 * list of questions. Each question holds options of the OptionDts type plus answer, userSelected,
 * userSelectedId and userSelectedPos, which a caller can set. The question, sfqid, showtype and
 * type stay read-only.
 */
package weltaTro.res.discuessFourmGroup.surveyform;

import java.util.List;

public class SurveyQuesRes {
    private List<SurveyQuesDts> Listing;
    private String status;
    private Survey survey;
    public List<SurveyQuesDts> getListing() { return Listing; }
    public String getStatus() { return status; }
    public Survey getSurvey() { return survey; }

    public static class OptionDts {
        private String answer;
        private String id;
        private String options;
        private String selected;
        public String getAnswer() { return answer; }
        /**
         * answer and selected are the only writable option fields; id and options stay as given.
         */
        public void setAnswer(String answer) { this.answer = answer; }
        public String getId() { return id; }
        public String getOptions() { return options; }
        public String getSelected() { return selected; }
        public void setSelected(String selected) { this.selected = selected; }
    }

    public static class SurveyQuesDts {
        private String answer;
        /**
         * Returns the option list as stored; changing an option through OptionDts.setSelected
         * changes it in place within this list.
         */
        private List<OptionDts> options;
        private String question;
        private String sfqid;
        private String showtype;
        private String type;
        /**
         * userSelected, userSelectedId and userSelectedPos are separate strings; setting one
         * leaves the others unchanged, so recording one choice needs all three setters.
         */
        private String userSelected;
        private String userSelectedId;
        private String userSelectedPos;
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public List<OptionDts> getOptions() { return options; }
        public String getQuestion() { return question; }
        public String getSfqid() { return sfqid; }
        public String getShowtype() { return showtype; }
        public String getType() { return type; }
        public String getUserSelected() { return userSelected; }
        public void setUserSelected(String userSelected) { this.userSelected = userSelected; }
        public String getUserSelectedId() { return userSelectedId; }
        public void setUserSelectedId(String userSelectedId) { this.userSelectedId = userSelectedId; }
        public String getUserSelectedPos() { return userSelectedPos; }
        public void setUserSelectedPos(String userSelectedPos) { this.userSelectedPos = userSelectedPos; }
    }

    public static class Survey {
        private String title;
        private String description;
        private String enddate;
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getEnddate() { return enddate; }
    }
}
