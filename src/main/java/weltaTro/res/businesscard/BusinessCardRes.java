/*
 * Wraps a Listing of BusinessCardDts with a status string, with getters only.
 */
package weltaTro.res.businesscard;

import java.util.List;

public class BusinessCardRes {
    private List<BusinessCardDts> Listing;
    private String status;
    public List<BusinessCardDts> getListing() { return Listing; }
    public String getStatus() { return status; }
}
