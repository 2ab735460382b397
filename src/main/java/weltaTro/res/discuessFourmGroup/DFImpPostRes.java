/*
 * The outer class holds nothing; its nested class keeps one viewscount string that can be read and
 * written.
 */
package weltaTro.res.discuessFourmGroup;

public class DFImpPostRes {

    public static class DiscuessFourmPostDts {
        private String viewscount;
        public String getViewscount() { return viewscount; }
        public void setViewscount(String viewscount) { this.viewscount = viewscount; }
    }
}
