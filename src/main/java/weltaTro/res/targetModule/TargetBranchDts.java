/*
 * Holds a branch's code and name and a list of its users, each user given by four strings read
 * through getters.
 */
package weltaTro.res.targetModule;

import java.util.List;

public class TargetBranchDts {
    private String branchcode;
    private String branchname;
    private List<TargetBranchDtsUsers> users;
    public String getBranchcode() { return branchcode; }
    public String getBranchname() { return branchname; }
    public List<TargetBranchDtsUsers> getUsers() { return users; }

    /**
     * Carries only getters, so nothing in this file creates or changes a user. The users list is
     * null until assigned.
     */
    public static class TargetBranchDtsUsers {
        private String jobtitle;
        private String usercode;
        private String username;
        private String id;
        public String getJobtitle() { return jobtitle; }
        public String getUsercode() { return usercode; }
        public String getUsername() { return username; }
        public String getId() { return id; }
    }
}
