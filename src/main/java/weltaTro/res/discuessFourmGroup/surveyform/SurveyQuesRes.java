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
        public void setAnswer(String answer) { this.answer = answer; }
        public String getId() { return id; }
        public String getOptions() { return options; }
        public String getSelected() { return selected; }
    }

    public static class SurveyQuesDts {
        private String answer;
        private List<OptionDts> options;
        private String question;
        private String sfqid;
        private String showtype;
        private String type;
        private String user_selected;
        private String user_selected_id;
        private String user_selected_pos;
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public List<OptionDts> getOptions() { return options; }
        public String getQuestion() { return question; }
        public String getSfqid() { return sfqid; }
        public String getShowtype() { return showtype; }
        public String getType() { return type; }
        public String getUserSelected() { return user_selected; }
        public void setUserSelected(String user_selected) { this.user_selected = user_selected; }
        public String getUserSelectedId() { return user_selected_id; }
        public void setUserSelectedId(String user_selected_id) { this.user_selected_id = user_selected_id; }
        public String getUserSelectedPos() { return user_selected_pos; }
        public void setUserSelectedPos(String user_selected_pos) { this.user_selected_pos = user_selected_pos; }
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
