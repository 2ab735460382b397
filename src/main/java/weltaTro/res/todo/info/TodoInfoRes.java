/*
 * Wraps a status, a message, a list of entries and a separate list of Count values, each null
 * until assigned from outside.
 */
package weltaTro.res.todo.info;

import java.util.List;

public class TodoInfoRes {
    private List<Count> count;
    private List<TodoInfoDts> Listing;
    private String Message;
    private String status;
    public List<Count> getCount() { return count; }
    public List<TodoInfoDts> getListing() { return Listing; }
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
