/*
 * Carries a Message, a status and a LoginRegDts user, the same user type that the login and home
 * responses use.
 */
package weltaTro.res;

import weltaTro.res.LoginRegRes.LoginRegDts;

public class OtpVerifyRes {
    private String Message;
    private String status;
    private LoginRegDts user;
    public String getMessage() { return Message; }
    public String getStatus() { return status; }
    public LoginRegDts getUser() { return user; }
}
