package weltaTro.res.todo.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodoInfoDts {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nameenglish")
    @Expose
    private String nameenglish;
    @SerializedName("namearabic")
    @Expose
    private String namearabic;
    /**
     * The JSON key uses an underscore, user_image, while the field is camel-case userImage; only
     * the annotation links them, so renaming the field keeps the mapping but changing the key
     * string breaks it.
     */
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("statusmessage")
    @Expose
    private String statusmessage;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("viewed")
    @Expose
    private String viewed;
    @SerializedName("useredittodo")
    @Expose
    private String useredittodo;
    @SerializedName("todostatus")
    @Expose
    private String todostatus;
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameenglish() {
        return nameenglish;
    }

    public void setNameenglish(String nameenglish) {
        this.nameenglish = nameenglish;
    }

    public String getNamearabic() {
        return namearabic;
    }

    public void setNamearabic(String namearabic) {
        this.namearabic = namearabic;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatusmessage() {
        return statusmessage;
    }

    public void setStatusmessage(String statusmessage) {
        this.statusmessage = statusmessage;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public String getUseredittodo() {
        return useredittodo;
    }

    public void setUseredittodo(String useredittodo) {
        this.useredittodo = useredittodo;
    }

    public String getTodostatus() {
        return todostatus;
    }

    public void setTodostatus(String todostatus) {
        this.todostatus = todostatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
