/*
 * Holds a status and a message, both strings read through getters.
 */
package weltaTro.res.userOnline;

public class OnLineStatusRes {
    private String Message;
    private String status;
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
}
