/*
 * Carries a theme response that Gson decodes from JSON: theme, package and group names, group and
 * member counts, and a status with messages in two languages. All values are Strings taken as
 * sent, so callers must parse the counts before doing arithmetic.
 */
package weltaTro.res.todo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThemeRes {


    @SerializedName("theme")
    @Expose
    private String theme;
    @SerializedName("package")
    @Expose
    private String _package;
    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("groupcount")
    @Expose
    private String groupcount;
    @SerializedName("membercount")
    @Expose
    private String membercount;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The field name starts with a capital letter, which is why its setter assigns it without
     * this.
     */
    @SerializedName("Messagearabic")
    @Expose
    private String Messagearabic;
    @SerializedName("status")
    @Expose
    private String status;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroupcount() {
        return groupcount;
    }

    public void setGroupcount(String groupcount) {
        this.groupcount = groupcount;
    }

    public String getMembercount() {
        return membercount;
    }

    public void setMembercount(String membercount) {
        this.membercount = membercount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagearabic() {
        return Messagearabic;
    }

    public void setMessagearabic(String messagearabic) {
        Messagearabic = messagearabic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
