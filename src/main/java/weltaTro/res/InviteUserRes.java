/*
 * Holds a Message, a status and a userid, all strings with getters only.
 */
package weltaTro.res;

public class InviteUserRes {
    private String Message;
    private String status;
    private String userid;
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
    public String getUserid() { return userid; }
}
