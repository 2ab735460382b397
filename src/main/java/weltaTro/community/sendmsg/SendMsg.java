/*
 * Carries only a status string, which is null until filled and has no setter.
 */
package weltaTro.community.sendmsg;

public class SendMsg {
    private String status;
    public String getStatus() { return status; }
}
