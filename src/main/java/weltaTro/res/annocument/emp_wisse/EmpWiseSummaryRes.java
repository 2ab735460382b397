/*
 * Nests data two levels deep. The response holds a Listing of per-branch summaries, and each
 * summary holds a users list of per-user rows. All counts are strings, and nothing here checks
 * that they add up, for example that completed plus notcompleted equals total.
 */
package weltaTro.res.annocument.emp_wisse;

import java.util.List;

public class EmpWiseSummaryRes {
    private List<EmpWiseSummaryDts> Listing;
    private String Message;
    private String status;
    public List<EmpWiseSummaryDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    public static class EmpWiseSummaryDts {
        private String branchcode;
        private String branchname;
        private String completed;
        private String notcompleted;
        private String total;
        /**
         * userscount is stored apart from the users list, so it need not match users.size(). No
         * code here compares the two.
         */
        private String userscount;
        private List<EmpWiseUserDts> users;
        public String getBranchcode() { return branchcode; }
        public String getBranchname() { return branchname; }
        public String getCompleted() { return completed; }
        public String getNotcompleted() { return notcompleted; }
        public String getTotal() { return total; }
        public String getUserscount() { return userscount; }
        public List<EmpWiseUserDts> getUsers() { return users; }
    }

    public static class EmpWiseUserDts {
        private String branch;
        private String name;
        private String seen;
        private String uniqueid;
        private String unseen;
        public String getBranch() { return branch; }
        public String getName() { return name; }
        public String getSeen() { return seen; }
        public String getUniqueid() { return uniqueid; }
        public String getUnseen() { return unseen; }
    }
}
