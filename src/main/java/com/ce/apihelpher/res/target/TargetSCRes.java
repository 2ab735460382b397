/*
 * Holds a monthly scorecard reply: user, department, heading, the selected month and year, total
 * weight and grade, a final value, and a Listing grouped by category. Each group's sublisting
 * holds one row per measure with target, achievement, achievement rate, weight, grade, color code,
 * objection and id.
 */
package com.ce.apihelpher.res.target;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TargetSCRes {
    private String department;
    /**
     * final is a Java keyword and cannot name a field, so the JSON key "final" is mapped onto
     * finalValue, which is read through getFinal.
     */
    @SerializedName("final")
    private String finalValue;
    private String heading;
    private List<TargetSCDtsRes> Listing;
    private String Message;
    private String selectedmonth;
    private String selectedyear;
    private String status;
    private String totalgrade;
    private String totalweight;
    private String username;
    public String getDepartment() { return department; }
    public String getFinal() { return finalValue; }
    public String getHeading() { return heading; }
    public List<TargetSCDtsRes> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getSelectedmonth() { return selectedmonth; }
    public String getSelectedyear() { return selectedyear; }
    public String getStatus() { return status; }
    public String getTotalgrade() { return totalgrade; }
    public String getTotalweight() { return totalweight; }
    public String getUsername() { return username; }

    public static class TargetSCDtsRes {
        private String category;
        private List<TargetSCSubDtsRes> sublisting;
        public String getCategory() { return category; }
        public List<TargetSCSubDtsRes> getSublisting() { return sublisting; }
    }

    public static class TargetSCSubDtsRes {
        private String achievement;
        private String achievementrate;
        private String category;
        private String colorcode;
        private String grade;
        private String objection;
        private String target;
        /**
         * Every figure in a row is a String, so arithmetic on it needs parsing first.
         */
        private String weight;
        private String id;
        public String getAchievement() { return achievement; }
        public String getAchievementrate() { return achievementrate; }
        public String getCategory() { return category; }
        public String getColorcode() { return colorcode; }
        public String getGrade() { return grade; }
        public String getObjection() { return objection; }
        /**
         * objection is the only writable field in a row, so a row's objection can be replaced on
         * the parsed object while every figure stays as parsed.
         */
        public void setObjection(String objection) { this.objection = objection; }
        public String getTarget() { return target; }
        public String getWeight() { return weight; }
        public String getId() { return id; }
    }
}
