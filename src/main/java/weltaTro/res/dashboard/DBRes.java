/*
 * Holds a Message string and a status string, each read through a getter.
 */
package weltaTro.res.dashboard;

public class DBRes {
    private String Message;
    private String status;
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
