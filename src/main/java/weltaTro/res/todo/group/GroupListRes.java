/*
 * Wraps a status, a message and a list of group entries, each read through a getter and null until
 * assigned.
 */
package weltaTro.res.todo.group;

import java.util.List;

public class GroupListRes {
    private List<GroupListDts> Listing;
    private String Message;
    private String status;
    public List<GroupListDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
