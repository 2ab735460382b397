/*
 * Holds a status and a list of GroupMemDts entries, returned as stored without copying.
 */
package weltaTro.res.discuessFourmGroup;

import java.util.List;
import weltaTro.res.todo.group.GroupMemDts;

public class MentionSearchRes {
    private List<GroupMemDts> Listing;
    private String status;
    public List<GroupMemDts> getListing() { return Listing; }
    public String getStatus() { return status; }
}
