/*
 * Holds a status and a list of GreetingListingDts entries returned without copying.
 */
package weltaTro.res.greetingRes;

import java.util.List;

public class GreentingRes {
    private List<GreetingListingDts> Listing;
    private String status;
    public List<GreetingListingDts> getListing() { return Listing; }
    public String getStatus() { return status; }
}
