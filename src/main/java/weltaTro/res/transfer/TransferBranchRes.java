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

    public static class TransferBranchDts {
        private String branchcode;
        private String branchname;
        public String getBranchcode() { return branchcode; }
        public String getBranchname() { return branchname; }
    }

    public static class UserDts {
        private String removerequest;
        private String transferrequest;
        private String usercode;
        private String username;
        public String getRemoverequest() { return removerequest; }
        public String getTransferrequest() { return transferrequest; }
        public String getUsercode() { return usercode; }
        public String getUsername() { return username; }
    }
}
