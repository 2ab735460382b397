/*
 * Holds a server reply's fields as strings, each read through its own getter; the class never
 * assigns them itself, so a getter returns null for any field the code that builds the object
 * leaves unfilled.
 */
package weltaTro.res;

public class LoginRes {
    private String all;
    private String chattoken;
    private String complete;
    private String favid;
    /**
     * This field and Messagearabic start with a capital letter, unlike the others; getMessage and
     * getMessagearabic read them.
     */
    private String Message;
    private String Messagearabic;
    private String notcomplete;
    private String otp;
    private String pdf;
    private String seen;
    private String status;
    private String todoid;
    private String unseen;
    public String getAll() { return all; }
    public String getChattoken() { return chattoken; }
    public String getComplete() { return complete; }
    public String getFavid() { return favid; }
    public String getMessage() { return Message; }
    public String getMessagearabic() { return Messagearabic; }
    public String getNotcomplete() { return notcomplete; }
    public String getOtp() { return otp; }
    public String getPdf() { return pdf; }
    public String getSeen() { return seen; }
    public String getStatus() { return status; }
    public String getTodoid() { return todoid; }
    public String getUnseen() { return unseen; }
}
