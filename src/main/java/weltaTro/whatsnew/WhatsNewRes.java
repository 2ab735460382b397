/*
 * Wraps a status and the list of entries, both null until assigned.
 */
package weltaTro.whatsnew;

import java.util.List;

public class WhatsNewRes {
    private List<WhatsNewDts> Listing;
    private String status;
    public List<WhatsNewDts> getListing() { return Listing; }
    public String getStatus() { return status; }
}
