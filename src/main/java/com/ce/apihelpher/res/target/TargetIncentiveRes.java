/*
 * Holds a monthly incentive reply: the selected month and year, the total target, total and
 * achieved sales, and a Listing of categories. Each category has a target, achievement, ratio and
 * color code, plus a sublisting whose items carry category, targeted, achieved and ratio but no
 * color code.
 */
package com.ce.apihelpher.res.target;

import java.util.List;

public class TargetIncentiveRes {
    private String achievedsales;
    private List<TargetIncentiveDts> Listing;
    private String Message;
    private String selectedmonth;
    private String selectedyear;
    private String status;
    private String totalsales;
    /**
     * All figures are Strings, so sums or ratios need parsing first.
     */
    private String totaltarget;
    public String getAchievedsales() { return achievedsales; }
    public List<TargetIncentiveDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getSelectedmonth() { return selectedmonth; }
    public String getSelectedyear() { return selectedyear; }
    public String getStatus() { return status; }
    public String getTotalsales() { return totalsales; }
    public String getTotaltarget() { return totaltarget; }

    public static class TargetIncentiveDts {
        private String achieved;
        private String category;
        private String colorcode;
        private String ratio;
        private String sltPos;
        private List<TargetSubIncentiveDts> sublisting;
        private String targeted;
        public String getAchieved() { return achieved; }
        public String getCategory() { return category; }
        public String getColorcode() { return colorcode; }
        public String getRatio() { return ratio; }
        public String getSltPos() { return sltPos; }
        /**
         * sltPos is the one field with a setter, so it can be changed on a parsed item; every
         * other value stays as parsed.
         */
        public void setSltPos(String sltPos) { this.sltPos = sltPos; }
        public List<TargetSubIncentiveDts> getSublisting() { return sublisting; }
        public String getTargeted() { return targeted; }
    }

    public static class TargetSubIncentiveDts {
        private String achieved;
        private String category;
        private String ratio;
        private String targeted;
        public String getAchieved() { return achieved; }
        public String getCategory() { return category; }
        public String getRatio() { return ratio; }
        public String getTargeted() { return targeted; }
    }
}
