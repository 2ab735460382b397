/*
 * Wraps a status, a message and a list of matching branches, each reduced to its code, name and id
 * strings.
 */
package weltaTro.res.transfer;

import java.util.List;

public class TransferBranchSearchRes {
    private List<TransferBranchSearchDts> Listing;
    private String Message;
    private String status;
    public List<TransferBranchSearchDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }

    /**
     * Holds only the three identifying strings, with no users list, unlike the branch entries of
     * TransferBranchRes.
     */
    public static class TransferBranchSearchDts {
        private String branchcode;
        private String branchname;
        private String id;
        public String getBranchcode() { return branchcode; }
        public String getBranchname() { return branchname; }
        public String getId() { return id; }
    }
}
