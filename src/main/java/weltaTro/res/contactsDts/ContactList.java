/*
 * Wraps a Listing of ContactListDts with Message and status. The list is returned by reference.
 */
package weltaTro.res.contactsDts;

import java.util.List;

public class ContactList {
    private List<ContactListDts> Listing;
    private String Message;
    private String status;
    public List<ContactListDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
