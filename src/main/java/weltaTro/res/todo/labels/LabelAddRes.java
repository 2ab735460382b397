/*
 * Wraps a status, a message, a group string and a list of labels. The class reads these fields and
 * never assigns them.
 */
package weltaTro.res.todo.labels;

import java.util.List;

public class LabelAddRes {
    private String group;
    private List<ListLabelDts> Listing;
    private String Message;
    private String status;
    public String getGroup() { return group; }
    public List<ListLabelDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
