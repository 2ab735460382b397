/*
 * Wraps a list of ChatDts with three String status fields. Every field is read-only here and null
 * until filled.
 */
package weltaTro.community;

import java.util.List;

public class ChatRes {
    private List<ChatDts> data;
    private String lastseen;
    private String onlinestatus;
    private String status;
    public List<ChatDts> getData() { return data; }
    public String getLastseen() { return lastseen; }
    public String getOnlinestatus() { return onlinestatus; }
    public String getStatus() { return status; }
}
