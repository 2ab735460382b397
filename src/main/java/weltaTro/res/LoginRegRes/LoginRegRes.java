/*
 * Wraps a status, a Message, a resetpassword value, a menu list and a dashboardmenu string
 * together with a LoginRegDts user. There are getters only, and any field may be null.
 */
package weltaTro.res.LoginRegRes;

import java.util.List;

public class LoginRegRes {
    private String dashboardmenu;
    private List<String> menu;
    private String Message;
    private String resetpassword;
    private String status;
    private LoginRegDts user;
    public String getDashboardmenu() { return dashboardmenu; }
    public List<String> getMenu() { return menu; }
    public String getMessage() { return Message; }
    public String getResetpassword() { return resetpassword; }
    public String getStatus() { return status; }
    public LoginRegDts getUser() { return user; }
}
