/*
 * Holds a status and two lists, group and recentsearch, that share the SearchDts entry type of id,
 * value and recentTextGroupName strings, each with a getter and setter.
 */
package weltaTro.res.discuessFourmGroup.search;

import java.util.List;

public class DFSearchRes {
    private List<SearchDts> group;
    private List<SearchDts> recentsearch;
    private String status;
    public List<SearchDts> getGroup() { return group; }
    public List<SearchDts> getRecentsearch() { return recentsearch; }
    public String getStatus() { return status; }

    public static class SearchDts {
        private String id;
        private String value;
        private String recentTextGroupName;
        public String getId() { return id; }
        /**
         * Setters let a caller build or edit entries itself, not only read ones it was given.
         */
        public void setId(String id) { this.id = id; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getRecentTextGroupName() { return recentTextGroupName; }
        public void setRecentTextGroupName(String recentTextGroupName) { this.recentTextGroupName = recentTextGroupName; }
    }
}
