/*
 * Wraps a status string and the list of items, both null until assigned from outside this class.
 */
package weltaTro.res.moti;

import java.util.List;

public class MotivateRes {
    private List<MotivateDts> Listing;
    private String status;
    public List<MotivateDts> getListing() { return Listing; }
    public String getStatus() { return status; }
}
