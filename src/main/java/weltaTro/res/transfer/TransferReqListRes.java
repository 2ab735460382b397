/*
 * Wraps a status and a list of transfer requests. Each request names a user and the branch moved
 * from and to, each branch given three ways: by name, by code and by id.
 */
package weltaTro.res.transfer;

import java.util.List;

public class TransferReqListRes {
    private List<TransferReqListDts> Listing;
    private String status;
    public List<TransferReqListDts> getListing() { return Listing; }
    public String getStatus() { return status; }

    /**
     * One request, all strings: trrid, userid, requestedby and status, besides the branch fields.
     * The from and to fields come in matching triples, so code that reads one side reads the same
     * three getters on the other.
     */
    public static class TransferReqListDts {
        private String frombranch;
        private String frombranchcode;
        private String requestedby;
        private String status;
        private String tobranch;
        private String tobranchcode;
        private String usercode;
        private String username;
        private String frombranchid;
        private String tobranchid;
        private String trrid;
        private String userid;
        public String getFrombranch() { return frombranch; }
        public String getFrombranchcode() { return frombranchcode; }
        public String getRequestedby() { return requestedby; }
        public String getStatus() { return status; }
        public String getTobranch() { return tobranch; }
        public String getTobranchcode() { return tobranchcode; }
        public String getUsercode() { return usercode; }
        public String getUsername() { return username; }
        public String getFrombranchid() { return frombranchid; }
        public String getTobranchid() { return tobranchid; }
        public String getTrrid() { return trrid; }
        public String getUserid() { return userid; }
    }
}
