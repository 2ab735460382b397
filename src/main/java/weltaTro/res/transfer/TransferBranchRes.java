/*
 * Wraps a status, two counts kept as strings and a list of branches, each branch holding its code,
 * name, id and a list of users. Each user carries two request flags, removerequest and
 * transferrequest, as strings.
 */
package weltaTro.res.transfer;

import java.util.List;

public class TransferBranchRes {
    private List<TransferBranchDts> Listing;
    private String relievecount;
    private String status;
    private String transfercount;
    public List<TransferBranchDts> getListing() { return Listing; }
    public String getRelievecount() { return relievecount; }
    public String getStatus() { return status; }
    public String getTransfercount() { return transfercount; }

    /**
     * One branch entry. Its users list is null until assigned, so a caller checks it before
     * iterating.
     */
    public static class TransferBranchDts {
        private String branchcode;
        private String branchname;
        private String id;
        private List<UserDts> users;
        public String getBranchcode() { return branchcode; }
        public String getBranchname() { return branchname; }
        public String getId() { return id; }
        public List<UserDts> getUsers() { return users; }
    }

    /**
     * Declared directly in TransferBranchRes rather than inside TransferBranchDts, so it is named
     * TransferBranchRes.UserDts.
     */
    public static class UserDts {
        private String removerequest;
        private String transferrequest;
        private String usercode;
        private String username;
        private String id;
        public String getRemoverequest() { return removerequest; }
        public String getTransferrequest() { return transferrequest; }
        public String getUsercode() { return usercode; }
        public String getUsername() { return username; }
        public String getId() { return id; }
    }
}
