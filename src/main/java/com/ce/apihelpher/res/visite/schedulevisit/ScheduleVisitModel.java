/*
 * Groups two visit summary lists, my visits and other visits, inside a nested Listing, and both
 * use the same Summaryofmyvisit type. The outer class declares no fields or methods of its own, so
 * it only holds the nested types. Each summary stores visit id, branch name, visited date,
 * summary, comments, reply and two read flags, all as strings.
 */
package com.ce.apihelpher.res.visite.schedulevisit;

import java.util.List;

public class ScheduleVisitModel {

    public static class Listing {
        private List<Summaryofmyvisit> summaryofmyvisits;
        private List<Summaryofmyvisit> summaryofothervisits;
        public List<Summaryofmyvisit> getSummaryofmyvisits() { return summaryofmyvisits; }
        public List<Summaryofmyvisit> getSummaryofothervisits() { return summaryofothervisits; }
    }

    public static class Summaryofmyvisit {
        private String vsv_id;
        private String branchname;
        private String visited_date;
        private String summary;
        private String comments;
        private String reply;
        private String allcommentread;
        private String allreplyread;
        public String getVsv_id() { return vsv_id; }
        public String getBranchname() { return branchname; }
        public String getVisited_date() { return visited_date; }
        public String getSummary() { return summary; }
        public String getComments() { return comments; }
        public String getReply() { return reply; }
        public String getAllcommentread() { return allcommentread; }
        public String getAllreplyread() { return allreplyread; }
    }
}
