/*
 * Wraps a list of BroadCastDts with permission and status strings. All three have no setter and
 * are null until filled.
 */
package weltaTro.community.broadcast;

import java.util.List;

public class BroadCastRes {
    private List<BroadCastDts> data;
    private String permission;
    private String status;
    public List<BroadCastDts> getData() { return data; }
    public String getPermission() { return permission; }
    public String getStatus() { return status; }
}
